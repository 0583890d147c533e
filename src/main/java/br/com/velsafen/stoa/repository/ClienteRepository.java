/*
 * Spring Data JPA repository giving standard CRUD and paging for Cliente entities with Long ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Cliente;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ClienteRepository extends JpaRepository<Cliente, Long> {
}
