/*
 * JPA entity linking one Profissional to one LocalDate under a database-generated id; many Agenda
 * rows may point at the same Profissional.
 */
package br.com.velsafen.stoa.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDate;

/**
 * Queried by AgendaRepository.findByProfissionalAndData.
 */
@Entity
public class Agenda {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ManyToOne
    private Profissional profissional;

    private LocalDate data;
}
