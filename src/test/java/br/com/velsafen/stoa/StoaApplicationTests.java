/*
 * Integration tests that drive the horarios-trabalho, procedimentos and profissionais endpoints
 * through MockMvc and check their JSON, plus one direct call into PedidoService. Helpers build the
 * common fixtures: create posts JSON and returns the new id, and profissionalWith creates a worker
 * and links horarios to it. Requests run in the test's own transaction, so nothing is committed;
 * reload flushes and clears the EntityManager so that the next GET reads rows from the database
 * instead of entities already held in memory.
 */
package br.com.velsafen.stoa;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.velsafen.stoa.model.Empresa;
import br.com.velsafen.stoa.model.Pedido;
import br.com.velsafen.stoa.repository.EmpresaRepository;
import br.com.velsafen.stoa.service.PedidoService;

import com.jayway.jsonpath.JsonPath;

import jakarta.persistence.EntityManager;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs every job through the real controllers against the local PostgreSQL; each test rolls back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class StoaApplicationTests {

    /**
     * Monday from 08:00 to 15:00 with a break from 10:00 to 13:00, leaving two bookable windows of
     * two hours each.
     */
    private static final String SEGUNDA = "{\"diaSemana\":\"SEGUNDA\",\"horarioInicio\":\"08:00\",\"horarioFim\":\"15:00\","
            + "\"intervaloInicio\":\"10:00\",\"intervaloFim\":\"13:00\"}";
    /**
     * replace swaps every occurrence of the word, and SEGUNDA appears only in the diaSemana value,
     * so the hours stay the same.
     */
    private static final String SEXTA = SEGUNDA.replace("SEGUNDA", "SEXTA");

    @Autowired
    private MockMvc mvc;

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private EmpresaRepository empresaRepository;

    @Autowired
    private PedidoService pedidoService;

    /**
     * Every request that carries a body is sent as application/json; requests without a body call
     * mvc.perform directly.
     */
    private ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Any status is accepted here; if the body has no id, JsonPath.read throws and the test fails.
     * JsonPath returns an Integer or a Long depending on magnitude, so the value is widened
     * through Number.
     */
    private long create(String url, String json) throws Exception {
        String body = send(post(url), json).andReturn().getResponse().getContentAsString();
        return ((Number) JsonPath.read(body, "$.id")).longValue();
    }

    /** Writes pending changes and forgets loaded entities, so the next request reads the database. */
    private void reload() {
        // Flush must run before clear, or changes not yet written would be thrown away along with
        // the detached entities.
        entityManager.flush();
        entityManager.clear();
    }

    /**
     * Deletes, reloads, then lists the collection and asserts the id is absent. The id is cast to
     * int because JsonPath returns small numbers as Integer, and hasItem with a Long would never
     * match.
     */
    private void deleteAndCheckGone(String url, long id, ResultMatcher deleteStatus) throws Exception {
        mvc.perform(delete(url + "/" + id)).andExpect(deleteStatus);
        reload();
        mvc.perform(get(url)).andExpect(jsonPath("$[*].id", not(hasItem((int) id))));
    }

    /**
     * The varargs ids are sent as a JSON array: profissionalWith(3, 7) posts [3, 7], and with no
     * arguments it posts [] and still expects 200.
     */
    private long profissionalWith(long... horarios) throws Exception {
        long id = create("/profissionais", "{\"nome\":\"Ana\",\"especialidade\":\"Cabelo\"}");
        send(post("/profissionais/" + id + "/associar-horarios-trabalho"), Arrays.toString(horarios)).andExpect(status().isOk());
        return id;
    }

    private long procedimento() throws Exception {
        return create("/procedimentos", "{\"nome\":\"Corte\",\"duracaoMinutos\":30,\"intervaloMinutos\":10}");
    }

    /**
     * procedimentoId is sent as a JSON string, so a non-numeric value such as abc reaches the
     * server, which has to reject it.
     */
    private String horarios(String data, String procedimento) {
        return "{\"data\":\"" + data + "\",\"procedimentoId\":\"" + procedimento + "\"}";
    }

    @Test
    void horariosTrabalhoCrud() throws Exception {
        send(post("/horarios-trabalho"), SEGUNDA)
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.diaSemana").value("SEGUNDA"))
                .andExpect(jsonPath("$.intervaloFim").value("13:00:00"));
        // Created as SEXTA so that the later PUT with SEGUNDA shows diaSemana being changed.
        long id = create("/horarios-trabalho", SEXTA);
        reload();
        mvc.perform(get("/horarios-trabalho")).andExpect(jsonPath("$[*].id", hasItem((int) id)));

        // Only the start time changes, from 08:00 to 09:30; none of the other time values contain
        // 08:00.
        send(put("/horarios-trabalho/" + id), SEGUNDA.replace("08:00", "09:30"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.diaSemana").value("SEGUNDA"))
                .andExpect(jsonPath("$.horarioInicio").value("09:30:00"));
        // Id -1 matches no row, so updating it answers 404.
        send(put("/horarios-trabalho/-1"), SEGUNDA)
                .andExpect(status().isNotFound());

        // Deleting a horario answers 204 No Content, while procedimentos and profissionais answer
        // 200.
        deleteAndCheckGone("/horarios-trabalho", id, status().isNoContent());
    }

    @Test
    void associaHorarioTrabalhoAEmpresa() throws Exception {
        // The Empresa is saved through the repository; its id is filled in by the identity insert.
        long empresa = empresaRepository.save(new Empresa()).getId();
        long id = create("/horarios-trabalho", SEGUNDA);
        mvc.perform(post("/horarios-trabalho/" + id + "/associar-empresa/" + empresa)).andExpect(status().isOk());
        reload();
        // The filter returns a list of matches, so contains asserts exactly one horario with this
        // id and that its empresa id is the saved one.
        mvc.perform(get("/horarios-trabalho"))
                .andExpect(jsonPath("$[?(@.id == " + id + ")].empresa.id", contains((int) empresa)));
    }

    @Test
    void procedimentosCrud() throws Exception {
        long id = procedimento();
        reload();
        // Reading back after reload proves that the POST stored the columns, not merely that it
        // echoed the request.
        mvc.perform(get("/procedimentos/" + id)).andExpect(jsonPath("$.nome").value("Corte"))
                .andExpect(jsonPath("$.duracaoMinutos").value(30));
        mvc.perform(get("/procedimentos")).andExpect(jsonPath("$[*].id", hasItem((int) id)));

        send(put("/procedimentos/" + id), "{\"nome\":\"Barba\",\"duracaoMinutos\":20,\"intervaloMinutos\":5}")
                .andExpect(status().isOk());
        reload();
        mvc.perform(get("/procedimentos/" + id)).andExpect(jsonPath("$.nome").value("Barba"))
                .andExpect(jsonPath("$.intervaloMinutos").value(5));

        deleteAndCheckGone("/procedimentos", id, status().isOk());
    }

    @Test
    void profissionaisCrudAndUpdateReplacesHorarios() throws Exception {
        long segunda = create("/horarios-trabalho", SEGUNDA);
        long sexta = create("/horarios-trabalho", SEXTA);
        // The horario is given as an object carrying only its id; the check after reload shows the
        // link was stored.
        long id = create("/profissionais",
                "{\"nome\":\"Ana\",\"especialidade\":\"Cabelo\",\"horariosTrabalho\":[{\"id\":" + segunda + "}]}");
        reload();
        mvc.perform(get("/profissionais/" + id)).andExpect(jsonPath("$.nome").value("Ana"))
                .andExpect(jsonPath("$.horariosTrabalho[*].id", contains((int) segunda)));
        mvc.perform(get("/profissionais")).andExpect(jsonPath("$[*].id", hasItem((int) id)));

        // PUT replaces the horarios list, so after reload only sexta remains and segunda is no
        // longer linked.
        send(put("/profissionais/" + id), "{\"nome\":\"Bia\",\"especialidade\":\"Unhas\",\"horariosTrabalho\":[{\"id\":" + sexta + "}]}")
                .andExpect(status().isOk());
        reload();
        mvc.perform(get("/profissionais/" + id)).andExpect(jsonPath("$.especialidade").value("Unhas"))
                .andExpect(jsonPath("$.horariosTrabalho[*].id", contains((int) sexta)));

        deleteAndCheckGone("/profissionais", id, status().isOk());
    }

    @Test
    void associaProfissionalAEmpresa() throws Exception {
        long empresa = empresaRepository.save(new Empresa()).getId();
        // No ids are passed, so the worker starts with no horarios and an empty array is posted.
        long id = profissionalWith();
        mvc.perform(post("/profissionais/" + id + "/associar-empresa/" + empresa)).andExpect(status().isOk());
        reload();
        mvc.perform(get("/profissionais/" + id)).andExpect(jsonPath("$.empresa.id").value(empresa));
    }

    @Test
    void associaHorariosTrabalhoAoProfissional() throws Exception {
        long segunda = create("/horarios-trabalho", SEGUNDA);
        long sexta = create("/horarios-trabalho", SEXTA);
        long id = profissionalWith(segunda, sexta);
        reload();
        // contains requires both ids, in this order and with nothing else.
        mvc.perform(get("/profissionais/" + id))
                .andExpect(jsonPath("$.horariosTrabalho[*].id", contains((int) segunda, (int) sexta)));
    }

    @Test
    void associaProcedimentoAoProfissional() throws Exception {
        long id = profissionalWith();
        long procedimento = procedimento();
        mvc.perform(post("/profissionais/" + id + "/associar-procedimento/" + procedimento)).andExpect(status().isOk());
        reload();
        // Reading from the procedimento side after reload shows that the join row written through
        // the owning Profissional side is visible from both ends.
        mvc.perform(get("/procedimentos/" + procedimento + "/profissionais")).andExpect(jsonPath("$[*].id", contains((int) id)));
        mvc.perform(get("/profissionais/" + id)).andExpect(jsonPath("$.procedimentos[*].id", contains((int) procedimento)));
    }

    @Test
    void associacoesComIdDesconhecidoRespondem400() throws Exception {
        long id = profissionalWith();
        // An unknown procedimento id and an unknown profissional id both answer 400, unlike the
        // horario PUT, which answers 404.
        mvc.perform(post("/profissionais/" + id + "/associar-procedimento/-1")).andExpect(status().isBadRequest());
        send(post("/profissionais/-1/associar-horarios-trabalho"), "[]")
                .andExpect(status().isBadRequest());
    }

    @Test
    void diasDisponiveisSaoSeteDiasDeTrabalhoAPartirDeHoje() throws Exception {
        // Monday and Friday are the only working days, so every returned date must fall on one of
        // them.
        long id = profissionalWith(create("/horarios-trabalho", SEGUNDA), create("/horarios-trabalho", SEXTA));
        reload();
        String body = mvc.perform(get("/profissionais/" + id + "/dias-disponiveis")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        List<String> dias = JsonPath.read(body, "$");
        // Seven working days counted from today, not seven calendar days.
        assertThat(dias).hasSize(7);
        // Starting the day before today lets today itself pass as the first date with a gap of one
        // day.
        LocalDate anterior = LocalDate.now().minusDays(1);
        for (String dia : dias) {
            LocalDate data = LocalDate.parse(dia);
            assertThat(data.getDayOfWeek()).isIn(DayOfWeek.MONDAY, DayOfWeek.FRIDAY);
            // No working day is skipped: Monday to Friday is four days, Friday to Monday three.
            assertThat(ChronoUnit.DAYS.between(anterior, data)).isBetween(1L, 4L);
            anterior = data;
        }

        // An unknown worker id answers 400.
        mvc.perform(get("/profissionais/-1/dias-disponiveis")).andExpect(status().isBadRequest());
    }

    @Test
    void horariosDisponiveisAntesEDepoisDoIntervalo() throws Exception {
        long id = profissionalWith(create("/horarios-trabalho", SEGUNDA));
        // Friday keeps the same break but closes at 23:50: 3 slots before the break plus 16 from
        // 13:00 to 23:00 make 19, and a 23:40 slot would end at 00:10.
        long noite = profissionalWith(create("/horarios-trabalho", SEXTA.replace("15:00", "23:50")));
        long procedimento = procedimento();
        reload();
        String url = "/profissionais/" + id + "/horarios-disponiveis";
        // 2026-12-21 is a Monday: 08:00-10:00 and 13:00-15:00, stepping by 30 + 10 minutes.
        // The 09:20 and 14:20 slots end right at the break and at the close.
        send(post(url), horarios("2026-12-21", String.valueOf(procedimento))).andExpect(status().isOk())
                .andExpect(jsonPath("$", contains("08:00", "08:40", "09:20", "13:00", "13:40", "14:20")));
        // 2026-12-22 is the Tuesday right after that Monday, and the worker has no horario for it,
        // so no slots are returned.
        send(post(url), horarios("2026-12-22", String.valueOf(procedimento))).andExpect(status().isOk())
                .andExpect(jsonPath("$").isEmpty());
        // 2026-12-25 is a Friday closing at 23:50: the last slot is 23:00, with no step past midnight.
        send(post("/profissionais/" + noite + "/horarios-disponiveis"), horarios("2026-12-25", String.valueOf(procedimento)))
                .andExpect(jsonPath("$", hasSize(19))).andExpect(jsonPath("$[18]").value("23:00"));

        // An empty date and a non-numeric procedimentoId each answer 400 instead of an empty list.
        send(post(url), horarios("", String.valueOf(procedimento))).andExpect(status().isBadRequest());
        send(post(url), horarios("2026-12-21", "abc")).andExpect(status().isBadRequest());
    }

    @Test
    void pedidoSalvoELido() {
        // Bypasses HTTP: savePedido returns the entity with its generated id, and reload makes
        // getPedido read the stored row.
        Pedido pedido = pedidoService.savePedido(new Pedido());
        reload();
        assertThat(pedidoService.getPedido(pedido.getId())).isPresent();
    }
}
