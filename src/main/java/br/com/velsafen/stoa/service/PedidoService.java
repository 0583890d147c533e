/*
 * Thin service over the order repository. It saves an order and looks one up by id, returning an
 * empty Optional when the id is absent. The repository is injected directly into the field.
 */
package br.com.velsafen.stoa.service;

import br.com.velsafen.stoa.model.Pedido;
import br.com.velsafen.stoa.repository.PedidoRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PedidoService {

    @Autowired
    private PedidoRepository pedidoRepository;

    public Pedido savePedido(Pedido pedido) {
        return pedidoRepository.save(pedido);
    }

    public Optional<Pedido> getPedido(Long id) {
        return pedidoRepository.findById(id);
    }
}
