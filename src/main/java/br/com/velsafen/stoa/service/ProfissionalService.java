package br.com.velsafen.stoa.service;

import br.com.velsafen.stoa.model.Empresa;
import br.com.velsafen.stoa.model.HorarioTrabalho;
import br.com.velsafen.stoa.model.Procedimento;
import br.com.velsafen.stoa.model.Profissional;
import br.com.velsafen.stoa.repository.EmpresaRepository;
import br.com.velsafen.stoa.repository.HorarioTrabalhoRepository;
import br.com.velsafen.stoa.repository.ProcedimentoRepository;
import br.com.velsafen.stoa.repository.ProfissionalRepository;

import jakarta.transaction.Transactional;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProfissionalService {

    private final ProfissionalRepository profissionalRepository;
	private final EmpresaRepository empresaRepository;
	private final HorarioTrabalhoRepository horarioTrabalhoRepository;
	private final ProcedimentoRepository procedimentoRepository;

    @Autowired
    public ProfissionalService(ProfissionalRepository profissionalRepository,
								EmpresaRepository empresaRepository,
								HorarioTrabalhoRepository horarioTrabalhoRepository,
								ProcedimentoRepository procedimentoRepository) {
        this.profissionalRepository = profissionalRepository;
		this.empresaRepository = empresaRepository;
		this.horarioTrabalhoRepository = horarioTrabalhoRepository;
		this.procedimentoRepository = procedimentoRepository;
    }

    public List<Profissional> getAllProfissionais() {
        return profissionalRepository.findAll();
    }

    public Optional<Profissional> getProfissionalById(Long id) {
        return profissionalRepository.findById(id);
    }

    public Profissional createProfissional(Profissional profissional) {
        return profissionalRepository.save(profissional);
    }

    public Profissional updateProfissional(Long id, Profissional profissionalDetails) {
        Optional<Profissional> optionalProfissional = profissionalRepository.findById(id);
        if (optionalProfissional.isPresent()) {
            Profissional profissional = optionalProfissional.get();
            profissional.setNome(profissionalDetails.getNome());
            profissional.setEspecialidade(profissionalDetails.getEspecialidade());
            
            // Update list of HorarioTrabalho entities
            List<HorarioTrabalho> horariosTrabalhoDetails = profissionalDetails.getHorariosTrabalho();
            // Replaces the whole list with the incoming one, so an empty list removes every
            // existing schedule link.
            profissional.setHorariosTrabalho(horariosTrabalhoDetails);
            
            return profissionalRepository.save(profissional);
        } else {
            // Profissional não encontrado: retorna null
            return null;
        }
    }
    public void deleteProfissional(Long id) {
        profissionalRepository.deleteById(id);
    }

    /**
     * If either id is missing this silently does nothing. Otherwise it replaces any empresa
     * already linked.
     */
    public void associateProfissionalEmpresa(Long profissionalId, Long empresaId) {
        Optional<Profissional> optionalProfissional = profissionalRepository.findById(profissionalId);
        Optional<Empresa> optionalEmpresa = empresaRepository.findById(empresaId);

        if (optionalProfissional.isPresent() && optionalEmpresa.isPresent()) {
            Profissional profissional = optionalProfissional.get();
            Empresa empresa = optionalEmpresa.get();

            profissional.setEmpresa(empresa);

            // Save the association
            profissionalRepository.save(profissional);
        }
    }

	/**
	 * The transaction keeps both entities managed, so the links added to both sides are flushed at
	 * commit without a save call. Ids not found by findAllById are skipped without an error.
	 */
	@Transactional
    public void associateHorarioTrabalhoProfissional(Long profissionalId, List<Long> horariosTrabalhoIds) {
        // Encontre o Profissional pelo ID
        Profissional profissional = profissionalRepository.findById(profissionalId)
                .orElseThrow(() -> new IllegalArgumentException("Profissional não encontrado com o ID: " + profissionalId));
        
        // Encontre os HorariosTrabalho pelos IDs
        List<HorarioTrabalho> horariosTrabalho = horarioTrabalhoRepository.findAllById(horariosTrabalhoIds);
        
        // Adicione os HorariosTrabalho ao Profissional
        profissional.getHorariosTrabalho().addAll(horariosTrabalho);

		// As alterações são persistidas ao fim da transação
		horariosTrabalho.forEach(horario -> horario.getProfissionais().add(profissional));
    }

	/**
	 * There is no surrounding transaction, so both sides are saved explicitly, and each repository
	 * save runs in its own transaction.
	 */
	public void associateProfissionalProcedimento(Long profissionalId, Long procedimentoId) {
        // Encontre o Profissional pelo ID
        Profissional profissional = profissionalRepository.findById(profissionalId)
                .orElseThrow(() -> new IllegalArgumentException("Profissional não encontrado com o ID: " + profissionalId));
        
        // Encontre o Procedimento pelo ID
        Procedimento procedimento = procedimentoRepository.findById(procedimentoId)
                .orElseThrow(() -> new IllegalArgumentException("Procedimento não encontrado com o ID: " + procedimentoId));
        
        // Adicione o Procedimento ao Profissional
        profissional.getProcedimentos().add(procedimento);
        
        // Adicione o Profissional ao Procedimento (se necessário)
        procedimento.getProfissionais().add(profissional);
        
        // Salve as alterações
        profissionalRepository.save(profissional);
        procedimentoRepository.save(procedimento);
    }

	public List<LocalDate> getDiasDisponiveis(Long profissionalId) {
		// This is the number of matching dates returned, not a span of calendar days. A
		// profissional who works only Monday and Wednesday gets seven dates covering about three
		// and a half weeks.
		int qtdDiasAgenda = 7;
        // Recupere o Profissional pelo ID
        Profissional profissional = profissionalRepository.findById(profissionalId)
                .orElseThrow(() -> new IllegalArgumentException("Profissional não encontrado com o ID: " + profissionalId));
        
        // Inicialize a lista de datas disponíveis
        List<LocalDate> datasDisponiveis = new ArrayList<>();
        
        // Sem horários de trabalho nenhum dia seria encontrado
        if (profissional.getHorariosTrabalho().isEmpty()) {
            return datasDisponiveis;
        }
        
        // Obtenha a data atual
        LocalDate dataAtual = LocalDate.now();
        
        // Conta a quantidade de dias encontrados
        int diasEncontrados = 0;
        
        // Itere até encontrar qtdDiasAgenda dias disponíveis
        while (diasEncontrados < qtdDiasAgenda) {
            // Verifique se o profissional tem uma agenda disponível para este dia
            if (isDiaDisponivel(profissional, dataAtual)) {
                // Se houver agenda disponível, adicione a data à lista de datas disponíveis
                datasDisponiveis.add(dataAtual);
                // Incrementa a quantidade de dias encontrados
                diasEncontrados++;
            }
            
            // Avance para o próximo dia
            dataAtual = dataAtual.plusDays(1);
        }
        
        return datasDisponiveis;
    }
    
    private boolean isDiaDisponivel(Profissional profissional, LocalDate data) {
        // Obter o dia da semana da data
        DayOfWeek diaSemana = data.getDayOfWeek();
        
        // Verificar se há algum horário de trabalho disponível para este dia da semana
        List<HorarioTrabalho> horariosTrabalho = profissional.getHorariosTrabalho();
        for (HorarioTrabalho horario : horariosTrabalho) {
            // getValor must use the same numbering as DayOfWeek.getValue: 1 is Monday and 7 is
            // Sunday. Any other value never matches.
            if (horario.getDiaSemana().getValor() == diaSemana.getValue()) {
                // Se houver um horário de trabalho disponível neste dia da semana, retorne true
                return true;
            }
        }
        
        // Se nenhum horário de trabalho estiver disponível neste dia da semana, retorne false
        return false;
    }

    // Método para obter os horários disponíveis do profissional em uma data específica
    public List<String> getHorariosDisponiveis(Long profissionalId, Long procedimentoId, LocalDate data) {
        // The result holds morning slots, then afternoon slots, in ascending order. Only the
        // weekday of data is used.
        List<String> horariosDisponiveis = new ArrayList<>();
        
        // Recupere o Profissional pelo ID
        Profissional profissional = profissionalRepository.findById(profissionalId)
                .orElseThrow(() -> new IllegalArgumentException("Profissional não encontrado com o ID: " + profissionalId));
        
        // Recupere o Procedimento pelo ID
        Procedimento procedimento = procedimentoRepository.findById(procedimentoId)
                .orElseThrow(() -> new IllegalArgumentException("Procedimento não encontrado com o ID: " + procedimentoId));
        
        // Obtenha os horários de trabalho do profissional para o dia em questão
        List<HorarioTrabalho> horariosTrabalho = profissional.getHorariosTrabalho().stream()
                .filter(horario -> horario.getDiaSemana().getValor() == data.getDayOfWeek().getValue())
                .collect(Collectors.toList());
        
        // Se não houver horários de trabalho para o dia, retorne a lista vazia
        if (horariosTrabalho.isEmpty()) {
            return horariosDisponiveis;
        }
        
        // Obtenha o início e o fim do intervalo do primeiro horário de trabalho encontrado (assumindo que há apenas um)
        LocalTime horarioInicioIntervalo = horariosTrabalho.get(0).getIntervaloInicio();
        LocalTime horarioFimIntervalo = horariosTrabalho.get(0).getIntervaloFim();

        // Calcule a duração total do procedimento, incluindo o intervalo entre procedimentos
        long intervaloMinutos = procedimento.getDuracaoMinutos() + procedimento.getIntervaloMinutos();
        
        // Inicialize o horário de início para o próximo horário disponível
        LocalTime proximoHorario = horariosTrabalho.get(0).getHorarioInicio();
        
        // Itere sobre os horários antes do intervalo para encontrar os horários disponíveis
        while (Duration.between(proximoHorario, horarioInicioIntervalo).toMinutes() >= intervaloMinutos) {
            // LocalTime.toString gives "HH:mm" when seconds and nanos are zero, for example
            // "08:00". Otherwise it appends seconds.
            horariosDisponiveis.add(proximoHorario.toString());
            
            // Incremente o horário de início para o próximo horário disponível
            proximoHorario = proximoHorario.plusMinutes(intervaloMinutos);
        }
        
        // Reinicie o horário de início para o horário após o intervalo
        proximoHorario = horarioFimIntervalo;
        
        // Itere sobre os horários após o intervalo para encontrar os horários disponíveis
        while (Duration.between(proximoHorario, horariosTrabalho.get(0).getHorarioFim()).toMinutes() >= intervaloMinutos) {
            horariosDisponiveis.add(proximoHorario.toString());
            
            // Incrementa o horário de início para o próximo horário disponível
            proximoHorario = proximoHorario.plusMinutes(intervaloMinutos);
        }
        
        return horariosDisponiveis;
    }
}
