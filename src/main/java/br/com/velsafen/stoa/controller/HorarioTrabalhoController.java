/*
 * Exposes HorarioTrabalho records over HTTP under /horarios-trabalho by passing each request to
 * HorarioTrabalhoService and turning its results into status codes. Listing and creation return
 * the service result directly. Updates map a null result to 404, and deletes answer 204 unless the
 * service throws. The company association turns any exception into 400 with a fixed message.
 */
package br.com.velsafen.stoa.controller;

import br.com.velsafen.stoa.model.HorarioTrabalho;
import br.com.velsafen.stoa.service.HorarioTrabalhoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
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
@RequestMapping("/horarios-trabalho")
public class HorarioTrabalhoController {

    /**
     * Injected once through the constructor and shared by all requests; the controller holds no
     * other state.
     */
    private final HorarioTrabalhoService horarioTrabalhoService;

    @Autowired
    public HorarioTrabalhoController(HorarioTrabalhoService horarioTrabalhoService) {
        this.horarioTrabalhoService = horarioTrabalhoService;
    }

    @GetMapping
    public ResponseEntity<List<HorarioTrabalho>> getAllHorariosTrabalho() {
        List<HorarioTrabalho> horariosTrabalho = horarioTrabalhoService.getAllHorariosTrabalho();
        return ResponseEntity.ok(horariosTrabalho);
    }

    @PostMapping
    public ResponseEntity<HorarioTrabalho> createHorarioTrabalho(@RequestBody HorarioTrabalho horarioTrabalho) {
        HorarioTrabalho createdHorarioTrabalho = horarioTrabalhoService.createHorarioTrabalho(horarioTrabalho);
        // Answers 201 Created with the saved entity in the body, and sets no Location header.
        return ResponseEntity.status(HttpStatus.CREATED).body(createdHorarioTrabalho);
    }

    @PutMapping("/{id}")
    public ResponseEntity<HorarioTrabalho> updateHorarioTrabalho(@PathVariable Long id,
                                                                 @RequestBody HorarioTrabalho horarioTrabalho) {
        HorarioTrabalho updatedHorarioTrabalho = horarioTrabalhoService.updateHorarioTrabalho(id, horarioTrabalho);
        // A null from the service is read as an unknown id and becomes 404 with an empty body.
        if (updatedHorarioTrabalho != null) {
            return ResponseEntity.ok(updatedHorarioTrabalho);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteHorarioTrabalho(@PathVariable Long id) {
        // No existence check is made here, so 204 is returned for any id unless the service
        // throws.
        horarioTrabalhoService.deleteHorarioTrabalho(id);
        return ResponseEntity.noContent().build();
    }

    @PostMapping("/{horarioTrabalhoId}/associar-empresa/{empresaId}")
    public ResponseEntity<String> associateHorarioEmpresa(@PathVariable Long horarioTrabalhoId,
                                                          @PathVariable Long empresaId) {
        try {
            horarioTrabalhoService.associateHorarioEmpresa(horarioTrabalhoId, empresaId);
            return ResponseEntity.ok("Associação realizada com sucesso!");
        } catch (Exception e) {
            return ResponseEntity.badRequest().body("Não foi possível associar o horário de trabalho à empresa.");
        }
    }
}
