/*
 * Spring Data JPA repository giving standard CRUD and paging for Empresa entities with Long ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Empresa;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EmpresaRepository extends JpaRepository<Empresa, Long> {
}
