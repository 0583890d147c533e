/*
 * Maps the /procedimentos CRUD routes, and a query for the professionals linked to a procedure,
 * onto ProcedimentoService. Its handlers return bare values rather than ResponseEntity, so Spring
 * sends successful results as 200 bodies. Any service exception falls through to the framework's
 * default error handling, since nothing here catches it.
 */
package br.com.velsafen.stoa.controller;

import br.com.velsafen.stoa.model.Procedimento;
import br.com.velsafen.stoa.model.Profissional;
import br.com.velsafen.stoa.service.ProcedimentoService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/procedimentos")
public class ProcedimentoController {

    private final ProcedimentoService procedimentoService;

    @Autowired
    public ProcedimentoController(ProcedimentoService procedimentoService) {
        this.procedimentoService = procedimentoService;
    }

    @GetMapping
    public List<Procedimento> getAllProcedimentos() {
        return procedimentoService.getAllProcedimentos();
    }

    @GetMapping("/{id}")
    public Optional<Procedimento> getProcedimentoById(@PathVariable Long id) {
        return procedimentoService.getProcedimentoById(id);
    }

    @PostMapping
    public Procedimento createProcedimento(@RequestBody Procedimento procedimento) {
        return procedimentoService.createProcedimento(procedimento);
    }

    @PutMapping("/{id}")
    public Procedimento updateProcedimento(@PathVariable Long id, @RequestBody Procedimento procedimentoDetails) {
        return procedimentoService.updateProcedimento(id, procedimentoDetails);
    }

    @DeleteMapping("/{id}")
    public void deleteProcedimento(@PathVariable Long id) {
        procedimentoService.deleteProcedimento(id);
    }

    @GetMapping("/{id}/profissionais")
    public List<Profissional> getProfissionaisByProcedimentoId(@PathVariable Long id) {
        return procedimentoService.getProfissionaisByProcedimentoId(id);
    }
}
