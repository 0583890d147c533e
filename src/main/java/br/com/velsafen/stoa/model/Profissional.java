/*
 * JPA entity for a worker with a name, a specialty, an optional Empresa, and lists of
 * HorarioTrabalho and Procedimento rows that other workers can share. Both lists start empty, so
 * their getters return null only after setHorariosTrabalho is given null. Procedimentos has no
 * setter: callers change it by mutating the list that getProcedimentos returns, and a save then
 * writes the join rows.
 */
package br.com.velsafen.stoa.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns both many-to-many links, so saving a Profissional writes its horarios and procedimentos.
 */
@Entity
public class Profissional {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String nome;
    private String especialidade;

    @ManyToOne
    private Empresa empresa;

    /**
     * Each element becomes one row in a join table between the worker and the horario; removing an
     * element deletes that row on save.
     */
    @ManyToMany
    private List<HorarioTrabalho> horariosTrabalho = new ArrayList<>();

    @ManyToMany
    private List<Procedimento> procedimentos = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEspecialidade() {
        return especialidade;
    }

    public void setEspecialidade(String especialidade) {
        this.especialidade = especialidade;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<HorarioTrabalho> getHorariosTrabalho() {
        return horariosTrabalho;
    }

    /**
     * Replaces the whole list, so on the next save links to horarios missing from the new list are
     * dropped; the update test relies on this to swap segunda for sexta.
     */
    public void setHorariosTrabalho(List<HorarioTrabalho> horariosTrabalho) {
        this.horariosTrabalho = horariosTrabalho;
    }

    public List<Procedimento> getProcedimentos() {
        return procedimentos;
    }
}
