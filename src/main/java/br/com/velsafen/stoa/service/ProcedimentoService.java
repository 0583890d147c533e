/*
 * Lists, fetches, creates, updates and deletes procedures through the single injected repository,
 * and returns the professionals linked to a procedure. Update and the professional lookup both
 * load by id first and return null for a missing id. getProcedimentoById instead returns an empty
 * Optional for a missing id.
 */
package br.com.velsafen.stoa.service;

import br.com.velsafen.stoa.model.Procedimento;
import br.com.velsafen.stoa.model.Profissional;
import br.com.velsafen.stoa.repository.ProcedimentoRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcedimentoService {

    private final ProcedimentoRepository procedimentoRepository;

    @Autowired
    public ProcedimentoService(ProcedimentoRepository procedimentoRepository) {
        this.procedimentoRepository = procedimentoRepository;
    }

    public List<Procedimento> getAllProcedimentos() {
        return procedimentoRepository.findAll();
    }

    public Optional<Procedimento> getProcedimentoById(Long id) {
        return procedimentoRepository.findById(id);
    }

    public Procedimento createProcedimento(Procedimento procedimento) {
        return procedimentoRepository.save(procedimento);
    }

    /**
     * Overwrites the name, duration minutes and gap minutes with the details' values, then saves.
     * Other fields of the stored procedure are kept.
     */
    public Procedimento updateProcedimento(Long id, Procedimento procedimentoDetails) {
        Optional<Procedimento> optionalProcedimento = procedimentoRepository.findById(id);
        if (optionalProcedimento.isPresent()) {
            Procedimento procedimento = optionalProcedimento.get();
            procedimento.setNome(procedimentoDetails.getNome());
            procedimento.setDuracaoMinutos(procedimentoDetails.getDuracaoMinutos());
            procedimento.setIntervaloMinutos(procedimentoDetails.getIntervaloMinutos());
            return procedimentoRepository.save(procedimento);
        } else {
            // Procedimento not found: return null
            return null;
        }
    }

    public void deleteProcedimento(Long id) {
        procedimentoRepository.deleteById(id);
    }

	/**
	 * Returns the list the entity itself holds, not a copy made here. A null result from the else
	 * branch marks an unknown id.
	 */
	public List<Profissional> getProfissionaisByProcedimentoId(Long procedimentoId) {
        Optional<Procedimento> optionalProcedimento = procedimentoRepository.findById(procedimentoId);
        if (optionalProcedimento.isPresent()) {
            Procedimento procedimento = optionalProcedimento.get();
            return procedimento.getProfissionais();
        } else {
            // Procedimento not found: return null
            return null;
        }
    }
}
