package br.com.velsafen.stoa.model;

/**
 * Weekday of a HorarioTrabalho; valor follows DayOfWeek.getValue: 1 is Monday and 7 is Sunday.
 */
public enum DiaSemana {
    SEGUNDA(1),
    TERCA(2),
    QUARTA(3),
    QUINTA(4),
    SEXTA(5),
    SABADO(6),
    DOMINGO(7);

    private final int valor;

    DiaSemana(int valor) {
        this.valor = valor;
    }

    public int getValor() {
        return valor;
    }
}
