/*
 * Serves /profissionais with CRUD delegated to ProfissionalService, endpoints that link a
 * professional to a company, work schedules or a procedure, and two availability queries. The
 * plain CRUD handlers return bare values. Every association and availability handler wraps its
 * call in try/catch and turns any exception into 400 with a fixed text or an empty list. The
 * free-slot query needs both a date and a procedure id, which it reads as strings from a JSON
 * request body.
 */
package br.com.velsafen.stoa.controller;

import br.com.velsafen.stoa.model.Profissional;
import br.com.velsafen.stoa.service.ProfissionalService;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/profissionais")
public class ProfissionalController {

    private final ProfissionalService profissionalService;

    @Autowired
    public ProfissionalController(ProfissionalService profissionalService) {
        this.profissionalService = profissionalService;
    }

    @GetMapping
    public List<Profissional> getAllProfissionais() {
        return profissionalService.getAllProfissionais();
    }

    @GetMapping("/{id}")
    public Optional<Profissional> getProfissionalById(@PathVariable Long id) {
        return profissionalService.getProfissionalById(id);
    }

    @PostMapping
    public Profissional createProfissional(@RequestBody Profissional profissional) {
        return profissionalService.createProfissional(profissional);
    }

    @PutMapping("/{id}")
    public Profissional updateProfissional(@PathVariable Long id, @RequestBody Profissional profissionalDetails) {
        return profissionalService.updateProfissional(id, profissionalDetails);
    }

    @DeleteMapping("/{id}")
    public void deleteProfissional(@PathVariable Long id) {
        profissionalService.deleteProfissional(id);
    }

    @PostMapping("/{profissionalId}/associar-empresa/{empresaId}")
    public ResponseEntity<String> associateProfissionalEmpresa(@PathVariable Long profissionalId,
                                                               @PathVariable Long empresaId) {
        try {
            profissionalService.associateProfissionalEmpresa(profissionalId, empresaId);
            return ResponseEntity.ok("Associação realizada com sucesso!");
        } catch (Exception e) {
            return ResponseEntity.badRequest().body("Não foi possível associar o profissional à empresa.");
        }
    }

    @PostMapping("/{profissionalId}/associar-horarios-trabalho")
    public ResponseEntity<String> associateHorariosTrabalho(@PathVariable Long profissionalId,
                                                            @RequestBody List<Long> horariosTrabalhoIds) {
        try {
            profissionalService.associateHorarioTrabalhoProfissional(profissionalId, horariosTrabalhoIds);
            return ResponseEntity.ok("Associação de horários de trabalho realizada com sucesso!");
        } catch (Exception e) {
            return ResponseEntity.badRequest().body("Não foi possível associar os horários de trabalho ao profissional.");
        }
    }

    @PostMapping("/{profissionalId}/associar-procedimento/{procedimentoId}")
    public ResponseEntity<String> associateProfissionalProcedimento(@PathVariable Long profissionalId, @PathVariable Long procedimentoId) {
        try {
            profissionalService.associateProfissionalProcedimento(profissionalId, procedimentoId);
            return ResponseEntity.ok("Associação realizada com sucesso!");
        } catch (Exception e) {
            return ResponseEntity.badRequest().body("Não foi possível associar o profissional ao procedimento.");
        }
    }

    @GetMapping("/{profissionalId}/dias-disponiveis")
    public ResponseEntity<List<LocalDate>> getDiasDisponiveis(@PathVariable Long profissionalId) {
        try {
            List<LocalDate> diasDisponiveis = profissionalService.getDiasDisponiveis(profissionalId);
            return ResponseEntity.ok(diasDisponiveis);
        } catch (Exception e) {
            // On any failure the client gets 400 with an empty array, so a bad id and an empty day
            // list differ only by status code.
            return ResponseEntity.badRequest().body(Collections.emptyList());
        }
    }

    @PostMapping("/{profissionalId}/horarios-disponiveis")
    public ResponseEntity<List<String>> getHorariosDisponiveis(
            @PathVariable Long profissionalId,
            @RequestBody Map<String, String> requestBody) {
        try {
            // Extrair e validar os parâmetros do corpo da requisição
            String dataString = requestBody.get("data");
            String procedimentoIdString = requestBody.get("procedimentoId");

            // Verificação de nulo ou vazio
            if (dataString == null || dataString.isEmpty() || procedimentoIdString == null || procedimentoIdString.isEmpty()) {
                return ResponseEntity.badRequest().body(Collections.emptyList());
            }

            // Converter a data e o ID do procedimento
            LocalDate data = LocalDate.parse(dataString); // Certifique-se de que o formato de `dataString` seja "YYYY-MM-DD"
            // A value such as "5" becomes 5L, while "5a" or a number beyond the long range throws
            // NumberFormatException and likewise ends in 400.
            Long procedimentoId = Long.parseLong(procedimentoIdString);

            List<String> horariosDisponiveis = profissionalService.getHorariosDisponiveis(profissionalId, procedimentoId, data);
            return ResponseEntity.ok(horariosDisponiveis);
        } catch (Exception e) {
            // Parse errors and service failures both end here, so the caller cannot tell them
            // apart from the response.
            return ResponseEntity.badRequest().body(Collections.emptyList());
        }
    }
}
