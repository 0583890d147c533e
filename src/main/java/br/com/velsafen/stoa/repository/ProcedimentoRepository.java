/*
 * Spring Data JPA repository giving standard CRUD and paging for Procedimento entities with Long
 * ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Procedimento;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProcedimentoRepository extends JpaRepository<Procedimento, Long> {
}
