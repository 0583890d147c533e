/*
 * JPA entity for a service a Profissional can perform, with a name, a duration and a pause, both
 * in whole minutes. Profissional owns the many-to-many link, and the list kept here is its
 * inverse, so it is only read, never written.
 */
package br.com.velsafen.stoa.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Procedimento {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String nome;
    /**
     * Length of one booking; in the tests a 30-minute procedure with a 10-minute pause yields
     * slots 40 minutes apart.
     */
    private int duracaoMinutos;
    /**
     * Gap added after each booking before the next one may start.
     */
    private int intervaloMinutos;

    // Inverse side of Profissional.procedimentos; GET /procedimentos/{id}/profissionais lists them.
    @JsonIgnore
    @ManyToMany(mappedBy = "procedimentos")
    private List<Profissional> profissionais = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getDuracaoMinutos() {
        return duracaoMinutos;
    }

    public void setDuracaoMinutos(int duracaoMinutos) {
        this.duracaoMinutos = duracaoMinutos;
    }

    public int getIntervaloMinutos() {
        return intervaloMinutos;
    }

    public void setIntervaloMinutos(int intervaloMinutos) {
        this.intervaloMinutos = intervaloMinutos;
    }

    public List<Profissional> getProfissionais() {
        return profissionais;
    }
}
