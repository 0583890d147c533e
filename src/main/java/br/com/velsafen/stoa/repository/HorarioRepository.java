/*
 * Spring Data JPA repository giving standard CRUD and paging for Horario entities with Long ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Horario;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface HorarioRepository extends JpaRepository<Horario, Long> {
}
