/*
 * Spring Data JPA CRUD repository for Pedido entities keyed by Long ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Pedido;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PedidoRepository extends JpaRepository<Pedido, Long> {
}
