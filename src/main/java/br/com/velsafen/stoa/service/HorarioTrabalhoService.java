/*
 * Wraps the work-schedule repository with list, create, update and delete operations, and links a
 * schedule entry to a company looked up through the company repository. The two repositories come
 * in through the constructor and are the only state, so nothing is cached between calls. The
 * update and link methods both load the stored entity by id, change it in place and save it back.
 */
package br.com.velsafen.stoa.service;

import br.com.velsafen.stoa.model.Empresa;
import br.com.velsafen.stoa.model.HorarioTrabalho;
import br.com.velsafen.stoa.repository.EmpresaRepository;
import br.com.velsafen.stoa.repository.HorarioTrabalhoRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HorarioTrabalhoService {

    private final HorarioTrabalhoRepository horarioTrabalhoRepository;
	private final EmpresaRepository empresaRepository;

    @Autowired
    public HorarioTrabalhoService(HorarioTrabalhoRepository horarioTrabalhoRepository,
								EmpresaRepository empresaRepository) {
        this.horarioTrabalhoRepository = horarioTrabalhoRepository;
		this.empresaRepository = empresaRepository;
    }

    public List<HorarioTrabalho> getAllHorariosTrabalho() {
        return horarioTrabalhoRepository.findAll();
    }

    public HorarioTrabalho createHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        return horarioTrabalhoRepository.save(horarioTrabalho);
    }

    /**
     * Copies day, start, end, break start and break end from the details object onto the stored
     * entry, so each of these five fields takes the details' value whatever it is. Other fields of
     * the stored entry keep their values. Returns null when no entry has the id.
     */
    public HorarioTrabalho updateHorarioTrabalho(Long id, HorarioTrabalho horarioTrabalhoDetails) {
        Optional<HorarioTrabalho> optionalHorarioTrabalho = horarioTrabalhoRepository.findById(id);
        if (optionalHorarioTrabalho.isPresent()) {
            HorarioTrabalho horarioTrabalho = optionalHorarioTrabalho.get();
            horarioTrabalho.setDiaSemana(horarioTrabalhoDetails.getDiaSemana());
            horarioTrabalho.setHorarioInicio(horarioTrabalhoDetails.getHorarioInicio());
            horarioTrabalho.setHorarioFim(horarioTrabalhoDetails.getHorarioFim());
			horarioTrabalho.setIntervaloInicio(horarioTrabalhoDetails.getIntervaloInicio());
			horarioTrabalho.setIntervaloFim(horarioTrabalhoDetails.getIntervaloFim());
            return horarioTrabalhoRepository.save(horarioTrabalho);
        } else {
            // HorarioTrabalho não encontrado: retorna null
            return null;
        }
    }

    public void deleteHorarioTrabalho(Long id) {
        horarioTrabalhoRepository.deleteById(id);
    }

	/**
	 * When either id is not found, nothing is saved, no error is raised and the caller gets no
	 * signal. An entry already linked to a company is simply moved to the new one.
	 */
	public void associateHorarioEmpresa(Long horarioTrabalhoId, Long empresaId) {
        Optional<HorarioTrabalho> optionalHorarioTrabalho = horarioTrabalhoRepository.findById(horarioTrabalhoId);
        Optional<Empresa> optionalEmpresa = empresaRepository.findById(empresaId);

        if (optionalHorarioTrabalho.isPresent() && optionalEmpresa.isPresent()) {
            HorarioTrabalho horarioTrabalho = optionalHorarioTrabalho.get();
            Empresa empresa = optionalEmpresa.get();

            horarioTrabalho.setEmpresa(empresa);

            // Save the association
            horarioTrabalhoRepository.save(horarioTrabalho);
        }
    }	
    
}
