/*
 * Holds one user's record as a mutable bean: an int identifier, four more int fields, and strings
 * grouped as personal, professional, address, contact and login data. Every field is private and
 * is reached only through a matching getter and setter that store or return the value unchanged.
 * The constructor fills all fields by calling those public setters, so a check added to any setter
 * would also run when an object is built. Nothing is shared between instances, and no method
 * depends on another having been called first.
 */
package br.dordabex.mityba.model;

public class Usuario {

    private int    idUsuario; // identificador
    /**
     * These three ints, and tpAcessoUsuario below, have no range in this class; their setters take
     * any int, and a field never set keeps the Java default of 0.
     */
    private int    cadastroUsuario; 
    private int    financeiroUsuario; 
    private int    agendaUsuario; 
    private int    tpAcessoUsuario;
    // pessoais --------------
    private String nomeUsuario; 
    /**
     * Document, address and phone values are kept as Strings, so leading zeros or formatting
     * characters survive exactly as passed in; nothing here parses or validates them.
     */
    private String cpfUsuario; 
    private String rgUsuario;
    // profissionais ---------
    private String crnUsuario;  
    // endereco --------------
    private String cepUsuario;
    private String logradouroUsuario; 
    private String numLogradouroUsuario;
    private String complementoUsuario; 
    private String bairroUsuario; 
    private String cidadeUsuario; 
    private String ufUsuario;
    // contato ---------------
    private String foneResUsuario;
    private String foneCelUsuario; 
    private String foneComUsuario; 
    private String emailUsuario;
    // login -----------------
    private String loginUsuario;
    /**
     * Login and password are stored and returned exactly as given; nothing in this class
     * transforms or compares them.
     */
    private String senhaUsuario;

	//construtor
    public Usuario(int idUsuario, int cadastroUsuario, int financeiroUsuario, int agendaUsuario, String nomeUsuario, String cpfUsuario, 
    				String rgUsuario, String crnUsuario, String cepUsuario, String logradouroUsuario, String numLogradouroUsuario,
    				String complementoUsuario, String bairroUsuario, String cidadeUsuario, String ufUsuario, 
    				String foneResUsuario, String foneCelUsuario, String foneComUsuario, String emailUsuario, 
    				String loginUsuario, String senhaUsuario, int tpAcessoUsuario) {
    	
		// The setters run in a different order from the parameters: cadastroUsuario,
		// financeiroUsuario and agendaUsuario arrive as the 2nd to 4th arguments and
		// tpAcessoUsuario as the 22nd and last, yet all four are set after the strings, so callers
		// must follow the parameter list, not the field order.
		setIdUsuario(idUsuario);
		setNomeUsuario(nomeUsuario);
		setCpfUsuario(cpfUsuario); 
		setRgUsuario(rgUsuario); 
		setCrnUsuario(crnUsuario); 
		setCepUsuario(cepUsuario);
		setLogradouroUsuario(logradouroUsuario);
		setNumLogradouroUsuario(numLogradouroUsuario); 
		setComplementoUsuario(complementoUsuario); 
		setBairroUsuario(bairroUsuario); 
		setCidadeUsuario(cidadeUsuario); 
		setUfUsuario(ufUsuario); 
		setFoneResUsuario(foneResUsuario); 
		setFoneCelUsuario(foneCelUsuario); 
		setFoneComUsuario(foneComUsuario); 
		setEmailUsuario(emailUsuario); 
		setLoginUsuario(loginUsuario); 
		setSenhaUsuario(senhaUsuario); 
		// Each setter here is a plain assignment, so a null String argument simply becomes a null
		// field and bad input cannot make construction fail.
		setCadastroUsuario(cadastroUsuario); 
		setFinanceiroUsuario(financeiroUsuario); 
		setAgendaUsuario(agendaUsuario);
		setTpAcessoUsuario(tpAcessoUsuario);
	}
	// TIPO DE ACESSO DO USUARIO ---------------------------------------------------
	public int getTpAcessoUsuario() {
		return tpAcessoUsuario;
	}
	/**
	 * Accepts any int, including negative values; the class defines no codes for the access type.
	 */
	public void setTpAcessoUsuario(int tpAcessoUsuario) {
		this.tpAcessoUsuario = tpAcessoUsuario;
	}

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public String getCpfUsuario() {
        return cpfUsuario;
    }

    public void setCpfUsuario(String cpfUsuario) {
        this.cpfUsuario = cpfUsuario;
    }

    public String getRgUsuario() {
        return rgUsuario;
    }

    public void setRgUsuario(String rgUsuario) {
        this.rgUsuario = rgUsuario;
    }

    public String getCrnUsuario() {
        return crnUsuario;
    }

    /**
     * The parameter is named crn and does not shadow the field, so this. is optional here, though
     * it still writes crnUsuario.
     */
    public void setCrnUsuario(String crn) {
        this.crnUsuario = crn;
    }

    public String getLogradouroUsuario() {
        return logradouroUsuario;
    }

    public void setLogradouroUsuario(String logradouroUsuario) {
        this.logradouroUsuario = logradouroUsuario;
    }

    public String getNumLogradouroUsuario() {
        return numLogradouroUsuario;
    }

    public void setNumLogradouroUsuario(String numLogradouroUsuario) {
        this.numLogradouroUsuario = numLogradouroUsuario;
    }

    public String getComplementoUsuario() {
        return complementoUsuario;
    }

    public void setComplementoUsuario(String complementoUsuario) {
        this.complementoUsuario = complementoUsuario;
    }

    public String getBairroUsuario() {
        return bairroUsuario;
    }

    public void setBairroUsuario(String bairroUsuario) {
        this.bairroUsuario = bairroUsuario;
    }

    public String getCidadeUsuario() {
        return cidadeUsuario;
    }

    public void setCidadeUsuario(String cidadeUsuario) {
        this.cidadeUsuario = cidadeUsuario;
    }

    public String getUfUsuario() {
        return ufUsuario;
    }

    public void setUfUsuario(String ufUsuario) {
        this.ufUsuario = ufUsuario;
    }

    public String getFoneResUsuario() {
        return foneResUsuario;
    }

    public void setFoneResUsuario(String foneResUsuario) {
        this.foneResUsuario = foneResUsuario;
    }

    public String getFoneCelUsuario() {
        return foneCelUsuario;
    }

    public void setFoneCelUsuario(String foneCelUsuario) {
        this.foneCelUsuario = foneCelUsuario;
    }

    public String getFoneComUsuario() {
        return foneComUsuario;
    }

    public void setFoneComUsuario(String foneComUsuario) {
        this.foneComUsuario = foneComUsuario;
    }

    public String getEmailUsuario() {
        return emailUsuario;
    }

    public void setEmailUsuario(String emailUsuario) {
        this.emailUsuario = emailUsuario;
    }

    public String getLoginUsuario() {
        return loginUsuario;
    }

    public void setLoginUsuario(String loginUsuario) {
        this.loginUsuario = loginUsuario;
    }

    public String getSenhaUsuario() {
        return senhaUsuario;
    }

    public void setSenhaUsuario(String senhaUsuario) {
        this.senhaUsuario = senhaUsuario;
    }

	public int getCadastroUsuario() {
		return cadastroUsuario;
	}

	public void setCadastroUsuario(int cadastroUsuario) {
		this.cadastroUsuario = cadastroUsuario;
	}

	public int getFinanceiroUsuario() {
		return financeiroUsuario;
	}

	public void setFinanceiroUsuario(int financeiroUsuario) {
		this.financeiroUsuario = financeiroUsuario;
	}

	public int getAgendaUsuario() {
		return agendaUsuario;
	}

	public void setAgendaUsuario(int agendaUsuario) {
		this.agendaUsuario = agendaUsuario;
	}

	/**
	 * The CEP accessors sit after the int ones although the field is declared with the address
	 * group; where they are placed does not change behavior.
	 */
	public String getCepUsuario() {
		return cepUsuario;
	}

	public void setCepUsuario(String cepUsuario) {
		this.cepUsuario = cepUsuario;
	}
}
