/*
 * Spring Data JPA repository giving standard CRUD and paging for HorarioTrabalho entities with
 * Long ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.HorarioTrabalho;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface HorarioTrabalhoRepository extends JpaRepository<HorarioTrabalho, Long> {

}
