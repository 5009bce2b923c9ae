-- Esquema do banco de dados do Mityba (PostgreSQL).
-- Datas e horas ficam em texto (dd/MM/yyyy, H:mm:ss), pois o código as grava e compara como texto.
-- Carregar com: psql -U mityba -h localhost mityba -f src/main/sql/schema.sql (apaga e recria as tabelas).

drop table if exists audit_log, alimento, consulta, status_consulta, convenio, diario_alimentacao_paciente, dieta_apoio,
	endereco, exame_cadastrado, grupo_alimenticio, historico_paciente, historico_porcao, horario_consulta,
	intervalo_horario_consulta, intolerancia_paciente, lancamento, medicamento, mensagem, nome_generico, paciente,
	profissao, unidade_exame, usuario;

create table audit_log (
	id_registro serial primary key,
	login_usuario varchar,
	ip_usuario varchar,
	data_ini varchar,
	data_fim varchar,
	acao_exec varchar
);

create table grupo_alimenticio (
	id_grupo_alimenticio serial primary key,
	valor_calorico_grupo_alimenticio double precision,
	descr_grupo_alimenticio varchar
);

create table alimento (
	id_alimento serial primary key,
	id_grupo_alimenticio_alimento integer,
	valores_alimento varchar,
	descr_alimento varchar
);

create table status_consulta (
	id_status_consulta integer primary key,
	descr_status_consulta varchar
);

create table consulta (
	id_consulta serial primary key,
	id_horario_consulta integer,
	id_convenio_consulta integer,
	id_paciente_consulta integer,
	id_usuario_consulta integer,
	id_status_consulta integer,
	primeira_consulta char(1),
	obs_consulta varchar,
	data_consulta varchar
);

create table convenio (
	id_convenio serial primary key,
	valor_consulta_convenio double precision,
	nome_convenio varchar,
	cep_convenio varchar,
	logradouro_convenio varchar,
	num_logradouro_convenio varchar,
	complemento_convenio varchar,
	bairro_convenio varchar,
	cidade_convenio varchar,
	uf_convenio varchar,
	contato_1_convenio varchar,
	contato_2_convenio varchar,
	setor_contato_1_convenio varchar,
	setor_contato_2_convenio varchar,
	telefone_1_convenio varchar,
	telefone_2_convenio varchar,
	email_1_convenio varchar,
	email_2_convenio varchar,
	solitar_senha_convenio char(1)
);

create table diario_alimentacao_paciente (
	id_diario_alimentacao_paciente serial primary key,
	id_alimento_diario_alimentacao_paciente integer,
	refeicao_diario_alimentacao_paciente integer,
	quantidade_porcoes_diario_alimentacao_paciente integer,
	data_referencia_diario_alimentacao_paciente varchar,
	id_paciente_diario_alimentacao_paciente integer
);

create table dieta_apoio (
	id_dieta_apoio serial primary key,
	titulo_dieta_apoio varchar,
	descr_dieta_apoio varchar
);

create table endereco (
	id_endereco serial primary key,
	cep varchar,
	tp_logradouro varchar,
	nome_logradouro varchar,
	bairro varchar,
	cidade varchar,
	uf varchar
);

create table exame_cadastrado (
	id_exame serial primary key,
	id_unidade_exame integer,
	nome_exame varchar,
	minimo06 varchar, maximo06 varchar,
	minimo712 varchar, maximo712 varchar,
	minimo65 varchar, maximo65 varchar,
	minimo_fem varchar, maximo_fem varchar,
	minimo_mas varchar, maximo_mas varchar,
	minimo_baixo varchar, maximo_baixo varchar,
	minimo_desej varchar, maximo_desej varchar,
	minimo_limite varchar, maximo_limite varchar,
	minimo_alto varchar, maximo_alto varchar,
	minimo_mt_alto varchar, maximo_mt_alto varchar,
	obs_abaixo varchar,
	obs_acima varchar
);

create table historico_paciente (
	id_historico_paciente serial primary key,
	id_consulta_historico_paciente integer,
	id_paciente_historico_paciente integer,
	id_motivacao_historico_paciente integer,
	id_atividade_fisica_historico_paciente integer,
	peso_historico_paciente double precision,
	peso_meta_historico_paciente double precision,
	altura_historico_paciente double precision,
	percentual_gordura_historico_paciente double precision,
	valor_energetico_total_historico_paciente double precision,
	valor_energetico_dieta_historico_paciente double precision,
	pressao_arterial_historico_paciente varchar,
	anamnese_hist_historico_paciente varchar,
	anamnese_atual_historico_paciente varchar,
	exames_hist_historico_paciente varchar,
	exames_atual_historico_paciente varchar,
	prescricao_hist_historico_paciente varchar,
	prescricao_atual_historico_paciente varchar
);

create table historico_porcao (
	id_historico_paciente_historico_porcao integer,
	id_grupo_alimenticio_historico_porcao integer,
	quantidade_porcoes_historico_porcao integer,
	primary key (id_historico_paciente_historico_porcao, id_grupo_alimenticio_historico_porcao)
);

create table horario_consulta (
	id_horario_consulta serial primary key,
	id_intervalo_horario_consulta integer,
	id_usuario_horario_consulta integer,
	dia_semana_horario_consulta integer,
	tempo_intervalo_horario_consulta integer,
	horario_ini_horario_consulta varchar,
	status_horario_consulta char(1)
);

create table intervalo_horario_consulta (
	id_intervalo_horario_consulta serial primary key,
	id_usuario_intervalo_horario_consulta integer,
	dia_semana_intervalo_horario_consulta integer,
	tempo_intervalo_horario_consulta integer,
	horario_ini_intervalo_horario_consulta varchar,
	horario_fim_intervalo_horario_consulta varchar
);

create table intolerancia_paciente (
	id_intolerancia_paciente serial primary key,
	id_grupo_alimenticio_intolerancia_paciente integer,
	id_paciente_intolerancia_paciente integer
);

create table lancamento (
	id_lancamento serial primary key,
	id_convenio_lancamento integer,
	id_status_consulta_lancamento integer,
	valor_lancamento double precision,
	data_lancamento varchar
);

create table medicamento (
	id_medicamento serial primary key,
	nome_comercial_medicamento varchar,
	principio_ativo_medicamento varchar,
	indicacao_medicamento varchar,
	contra_indicacao_medicamento varchar,
	instrucoes_ingestao_medicamento varchar,
	efeitos_colaterais_medicamento varchar,
	alteracoes_sanguineas_medicamento varchar,
	cuidados_gestacao_medicamento varchar,
	interacao_dieta_medicamento varchar,
	precaucoes_medicamento varchar,
	alteracos_diversas_medicamento varchar,
	outras_orientacoes_medicamento varchar
);

create table mensagem (
	id_mensagem serial primary key,
	id_profissao_mensagem integer,
	id_tp_mensagem integer,
	qde_dias_antes_mensagem integer,
	data_envio_mensagem varchar,
	titulo_mensagem varchar,
	descricao_mensagem varchar
);

create table nome_generico (
	id_nome_generico serial primary key,
	id_medicamento_nome_generico integer,
	descr_nome_generico varchar
);

create table paciente (
	id_paciente serial primary key,
	id_profissao_paciente integer,
	id_convenio_paciente integer,
	indicacao_paciente integer,
	nome_paciente varchar,
	dt_nasc_paciente varchar,
	idade_paciente varchar,
	sexo_paciente char(1),
	status_paciente char(1),
	estado_civil_paciente varchar,
	cep_paciente varchar,
	logradouro_paciente varchar,
	num_logradouro_paciente varchar,
	complemento_paciente varchar,
	bairro_paciente varchar,
	cidade_paciente varchar,
	uf_paciente varchar,
	fone_residencial varchar,
	fone_comercial varchar,
	fone_celular varchar,
	email_paciente varchar,
	descr_indicacao_paciente varchar,
	acesso_email_paciente varchar
);

create table profissao (
	id_profissao serial primary key,
	nome_profissao varchar
);

create table unidade_exame (
	id_unidade_exame serial primary key,
	nome_unidade_exame varchar
);

create table usuario (
	id_usuario serial primary key,
	permissao_cadastro_usuario integer,
	permissao_financeiro_usuario integer,
	permissao_agenda_usuario integer,
	nome_usuario varchar,
	cpf_usuario varchar,
	rg_usuario varchar,
	crn_usuario varchar,
	cep_usuario varchar,
	logradouro_usuario varchar,
	num_logradouro_usuario varchar,
	complemento_usuario varchar,
	bairro_usuario varchar,
	cidade_usuario varchar,
	uf_usuario varchar,
	fone_res_usuario varchar,
	fone_cel_usuario varchar,
	fone_com_usuario varchar,
	email_usuario varchar,
	login_usuario varchar,
	senha_usuario varchar,
	tp_acesso_usuario integer
);

-- Dados iniciais
insert into status_consulta values (1, 'Pendente'), (2, 'Faltante'), (3, 'Remarcada'), (4, 'Cancelada'), (5, 'Atendida');

-- Id 0 é "nenhum": a agenda junta consulta e convenio, então o paciente sem convênio precisa da linha 0.
insert into convenio values (0, 0, 'Particular', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', 'N');
insert into profissao values (0, 'Nenhuma');
insert into unidade_exame values (0, 'Nenhuma');

-- Administrador inicial: login admin, senha admin (gravados como util.Criptografia os gera).
insert into usuario (permissao_cadastro_usuario, permissao_financeiro_usuario, permissao_agenda_usuario, nome_usuario, cpf_usuario,
	rg_usuario, crn_usuario, cep_usuario, logradouro_usuario, num_logradouro_usuario, complemento_usuario, bairro_usuario,
	cidade_usuario, uf_usuario, fone_res_usuario, fone_cel_usuario, fone_com_usuario, email_usuario, login_usuario,
	senha_usuario, tp_acesso_usuario)
values (3, 3, 3, 'Administrador', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '5a5d5a585a515a555a52', '5a5d5a585a515a555a52', 1);
