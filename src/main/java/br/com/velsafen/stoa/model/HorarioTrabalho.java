/*
 * JPA entity for one weekday's working hours: an opening and a closing time with a break between
 * them, stored against a DiaSemana and optionally tied to an Empresa. Any number of Profissional
 * rows can share one instance. Each column has a getter and a setter, but the id has none because
 * the database assigns it on insert. The Profissional list is the inverse side of the link, so
 * changing it here writes nothing; join rows are stored through Profissional.horariosTrabalho.
 */
package br.com.velsafen.stoa.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

@Entity
public class HorarioTrabalho {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Saved as the constant's name, such as SEGUNDA, rather than its ordinal, so reordering the
     * DiaSemana constants leaves stored rows readable.
     */
    @Enumerated(EnumType.STRING)
    private DiaSemana diaSemana;

    /**
     * Times of day without a date; in JSON they come back with seconds, so 13:00 is echoed as
     * 13:00:00.
     */
    private LocalTime horarioInicio;
    private LocalTime horarioFim;
    private LocalTime intervaloInicio;
    private LocalTime intervaloFim;

    /**
     * Several horarios can point at one Empresa; the field stays null until it is set.
     */
    @ManyToOne
    private Empresa empresa;

    // Inverse side of Profissional.horariosTrabalho; left out of JSON so the link does not loop.
    @JsonIgnore
    @ManyToMany(mappedBy = "horariosTrabalho")
    private List<Profissional> profissionais = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public LocalTime getHorarioInicio() {
        return horarioInicio;
    }

    public void setHorarioInicio(LocalTime horarioInicio) {
        this.horarioInicio = horarioInicio;
    }

    public LocalTime getHorarioFim() {
        return horarioFim;
    }

    public void setHorarioFim(LocalTime horarioFim) {
        this.horarioFim = horarioFim;
    }

    public LocalTime getIntervaloInicio() {
        return intervaloInicio;
    }

    public void setIntervaloInicio(LocalTime intervaloInicio) {
        this.intervaloInicio = intervaloInicio;
    }

    public LocalTime getIntervaloFim() {
        return intervaloFim;
    }

    public void setIntervaloFim(LocalTime intervaloFim) {
        this.intervaloFim = intervaloFim;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list rather than a copy; adding to it creates no join row because this side
     * does not own the mapping.
     */
    public List<Profissional> getProfissionais() {
        return profissionais;
    }
}
