/*
 * Spring Data JPA repository for Agenda entities keyed by Long ids.
 */
package br.com.velsafen.stoa.repository;

import br.com.velsafen.stoa.model.Agenda;
import br.com.velsafen.stoa.model.Profissional;

import java.time.LocalDate;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AgendaRepository extends JpaRepository<Agenda, Long> {
    /**
     * The query is derived from the method name: it returns entries whose profissional and data
     * both equal the arguments.
     */
    List<Agenda> findByProfissionalAndData(Profissional profissional, LocalDate date);
}
