/*
 * Spring Data JPA repository giving standard CRUD and paging for Profissional entities with Long
 * ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Profissional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProfissionalRepository extends JpaRepository<Profissional, Long> {
}
