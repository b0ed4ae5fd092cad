package unnamed;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class EncodedStrings {

	public static final String separator;
	public static final Decryptor decryptor;
	
	static {
		// Replace any registered BouncyCastle provider with a fresh instance before decrypting
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) != null)
		    Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
		
		if(Environment.isJava14)
			Security.insertProviderAt(new BouncyCastleProvider(), 2);
			else
			Security.addProvider(new BouncyCastleProvider());
            
		separator = new StringBuffer().append('\u0007').toString();
		decryptor = new CipherDecryptor();
	}
	
	public static final String ALPHA = decryptor.decrypt("");
	
	public static final String BRAVO = decryptor.decrypt("");
	
	public static final String CHARLIE = decryptor.decrypt("");
	
	public static final String DELTA = decryptor.decrypt("");
	
	public static final String ECHO = decryptor.decrypt("");
	
	public static final String FOXTROT = decryptor.decrypt("");
	
	public static final String GOLF = decryptor.decrypt("");
	
	public static final String HOTEL = decryptor.decrypt("");
	
	public static final String INDIA = decryptor.decrypt("");
	
	public static final String JULIETT = decryptor.decrypt("");
	
	public static final String KILO = decryptor.decrypt("");
	
	public static final String LIMA = decryptor.decrypt("");
	
	public static final String MIKE = decryptor.decrypt("");
	
	public static final String NOVEMBER = decryptor.decrypt("");
	
	public static final String OSCAR = decryptor.decrypt("");
	
	public static final String PAPA = decryptor.decrypt("");
	
	public static final String QUEBEC = decryptor.decrypt("");
	
	public static final String ROMEO = decryptor.decrypt("");
	
	public static final String SIERRA = decryptor.decrypt("");
	
	public static final String TANGO = decryptor.decrypt("");
	
	public static final String UNIFORM = decryptor.decrypt("");
	
	public static final String VICTOR = decryptor.decrypt("");
	
	public static final String WHISKEY = decryptor.decrypt("");
	
	public static final String XRAY = decryptor.decrypt("");
	
	public static final String YANKEE = decryptor.decrypt("");
	
	public static final String COG1 = decryptor.decrypt("");
	
	public static final String COG2 = decryptor.decrypt("");
	
	public static final String COLON = decryptor.decrypt("");

	public static final String COMMA = decryptor.decrypt("");
	
	public static final String F_LOWER = decryptor.decrypt("");
	
	public static final String J_LOWER = decryptor.decrypt("");
	
	public static final String N_LOWER = decryptor.decrypt("");
	
	public static final String S_LOWER = decryptor.decrypt("");
	
	public static final String T_LOWER = decryptor.decrypt("");
	
	public static final String W_LOWER = decryptor.decrypt("");
	
	public static final String REC = decryptor.decrypt("");
	
	public static final String InfNTheta_REC = decryptor.decrypt("");
	
	public static final String InfN = decryptor.decrypt("");
	
	public static final String InfNTheta = decryptor.decrypt("");
	
	public static final String InfN_REC = decryptor.decrypt("");
	
	public static final String SigNTheta = decryptor.decrypt("");
	
	public static final String J_REC = decryptor.decrypt("");
	
	public static final String FNTheta = decryptor.decrypt("");
	
	public static final String F_NTTheta = decryptor.decrypt("");
	
	public static final String JNThetaE_REC = decryptor.decrypt("");
	
	public static final String IKL_JI = decryptor.decrypt("");
	
	public static final String SMTheta = decryptor.decrypt("");
	
	public static final String CLK_total = decryptor.decrypt("");
	
	public static final String FUNC = decryptor.decrypt("");
	
	public static final String PAR = decryptor.decrypt("");
	
	public static final String SEMICOLON = decryptor.decrypt("");
	
	public static final String REC_PAR = decryptor.decrypt("");
	
	public static final String Q_FUNC = decryptor.decrypt("");
	
	public static final String F_FUNC = decryptor.decrypt("");
	
	public static final String Q_delay_F = decryptor.decrypt("");
	
	public static final String PAR_FUNC = decryptor.decrypt("");
	
	public static final String COMMA_RES = decryptor.decrypt("");
	
	public static final String REG = decryptor.decrypt("");
	
	public static final String SIG = decryptor.decrypt("");
	
	public static final String REC_FUNC = decryptor.decrypt("");
	
	public static final String Q_ORG = decryptor.decrypt("");
	
	public static final String REC_CLP = decryptor.decrypt("");
	
	public static final String Q_GEN = decryptor.decrypt("");
	
	public static final String COM = decryptor.decrypt("");
	
	public static final String GEN_COM = decryptor.decrypt("");

	public static final String REC_NONCONVEGEN = decryptor.decrypt("");
	
	public static final String REC_GEN = decryptor.decrypt("");
	
	public static final String NT = decryptor.decrypt("");
	
	public static final String ND = decryptor.decrypt("");
	
	public static final String SMARTBOARD_NAME = decryptor.decrypt("");
	
	public static final String JNEMU_name = decryptor.decrypt("");
	
	public static final String QONE_name = decryptor.decrypt("");

	public static final String ZMOD_name = decryptor.decrypt("");
	
	public static final String BATTERY_name = decryptor.decrypt("");

	public static final String POWER_name = decryptor.decrypt("");
	
	public static final String ESS_name = decryptor.decrypt("");
	
	public static final String JDC_min_name = decryptor.decrypt("");
	
	public static final String PLI_name = decryptor.decrypt("");
	
	public static final String hb_name = decryptor.decrypt("");
	
	public static final String IMT_name = decryptor.decrypt("");
	
	public static final String BMI_name = decryptor.decrypt("");
	
	public static final String IMT2_name = decryptor.decrypt("");
	
	public static final String BSL_name = decryptor.decrypt("");
	
	public static final String DupId_name = decryptor.decrypt("");
	
	public static final String ADC_name = decryptor.decrypt("");
	
	public static final String RR_name = decryptor.decrypt("");
	
	public static final String RR1UL_name = decryptor.decrypt("");
	
	public static final String RR2UL_name = decryptor.decrypt("");
	
	public static final String SH_name = decryptor.decrypt("");
	
	public static final String PI = decryptor.decrypt("");
	
	public static final String PITh_T = decryptor.decrypt("");
	
	public static final String Pir = decryptor.decrypt("");
	
	public static final String NONCONV = decryptor.decrypt("");
	
	public static final String GEN = decryptor.decrypt("");
	
	public static final String COM_and_REC_GEN = decryptor.decrypt("");
	
	public static final String NUM_GEN = decryptor.decrypt("");
	
	public static final String SYS = decryptor.decrypt("");
	
	public static final String ZULU = decryptor.decrypt("");
	
	public static final String ST = decryptor.decrypt("");
	
	public static final String NT_ND_within = decryptor.decrypt("");
	
	public static final String Simulator_name = decryptor.decrypt("");
	
	public static final String BTS = decryptor.decrypt("");
	
	public static final String GprsGGSN = decryptor.decrypt("");
	
	public static final String LOC = decryptor.decrypt("");
	
	public static final String LinkLT = decryptor.decrypt("");
	
	public static final String LinkLG = decryptor.decrypt("");
	
	public static final String IpCnet = decryptor.decrypt("");
	
	public static final String ToEMU = decryptor.decrypt("");
	
	public static final String ToPUB = decryptor.decrypt("");
	
	public static final String Stream = decryptor.decrypt("");
			
	public static final String T_BCCH = decryptor.decrypt("");
	
	public static final String NT_REC = decryptor.decrypt("");	
	
	public static final String NT_T = decryptor.decrypt("");
	
	public static final String NT_BCCH = decryptor.decrypt("");
	
	public static final String LIT_param = decryptor.decrypt("");

	public static final String NT_TRX_NT_FHSSMobilePR = decryptor.decrypt("");
	
	public static final String T_element_manualPairing = decryptor.decrypt("");
	
	public static final String T_element_rule = decryptor.decrypt("");
	
	public static final String NT_ND_rule = decryptor.decrypt("");
	
	public static final String T_element_rule_SmartBoard = decryptor.decrypt("");
	
	public static final String normal_rec_range = decryptor.decrypt("");
	
	public static final String T_element_rule_PLI = decryptor.decrypt("");
	
	public static final String T_element_rule_3G = decryptor.decrypt("");
		
	public static final String T_element_rule_NURBS = decryptor.decrypt("");
		
	public static final String NONCONVRingSignal = decryptor.decrypt("");

	public static final String T_element_rule_binaural = decryptor.decrypt("");
	
	public static final String legal_dispatch_changeovers = decryptor.decrypt("");
	
	public static final String T_element_rule_FHSS_via_T = decryptor.decrypt("");
	
	public static final String NT_ND_rule_FHSS_required = decryptor.decrypt("");
	
	public static final String T_element_rule_FHSS_via_R = decryptor.decrypt("");
	
	public static final String NT_ND_rule_FHSS_required_SmartBoard = decryptor.decrypt("");
	
	public static final String NT_ND_rule_FHSS_required_smartBoard = decryptor.decrypt("");
	
	public static final String NT_ND_rule_use_NT_as_required = decryptor.decrypt("");
	
	public static final String T_element_rule_FHSS_via_higherPriority = decryptor.decrypt("");
	
	public static final String variousTasks = decryptor.decrypt("");
	
	public static final String common_name = decryptor.decrypt("");
	
	public static final String DT_name = decryptor.decrypt("");
	
	public static final String PV_name = decryptor.decrypt("");
	
	public static final String custom_dentity_name = decryptor.decrypt("");

	public static final String QCirc = decryptor.decrypt("");
	
	public static final String CURSOR = decryptor.decrypt("");
	
	public static final String HARM_STREAM = decryptor.decrypt("");
	
	public static final String HARM_MIN_MAX_BOUND = decryptor.decrypt("");
	
	public static final String HARM_MAX_BOUND = decryptor.decrypt("");
	
	public static final String END = decryptor.decrypt("");
	
	public static final String START = decryptor.decrypt("");
	
	public static final String T_element_rule_SASDMR = decryptor.decrypt("");
	
	public static final String N_name = decryptor.decrypt("");
	
	public static final String n_name = decryptor.decrypt("");
	
	public static final String NONC = decryptor.decrypt("");
	
	public static final String NT_ND = decryptor.decrypt("");
	
	public static final String xfer = decryptor.decrypt("");
	
	public static final String infn_parm = decryptor.decrypt("");
	
	public static final String pwr_parm = decryptor.decrypt("");
	
	public static final String rate_sd_ld = decryptor.decrypt("");
	
	public static final String comboName = decryptor.decrypt("");
	
	public static final String comboNameUse = decryptor.decrypt("");
	
	public static final String comboNameUseNam = decryptor.decrypt("");

	public static final String rate_sd_ld_use = decryptor.decrypt("");
	
	public static final String comboUse = decryptor.decrypt("");
	
	public static final String comboUseUse = decryptor.decrypt("");
	
	public static final String comboUseNam = decryptor.decrypt("");
	
	public static final String NT_T_ = decryptor.decrypt("");
	
	public static final String load = decryptor.decrypt("");
	
	public static final String ndHoppingSup = decryptor.decrypt("");
	
	public static final String subTeam = decryptor.decrypt("");
	
	public static final String MC = decryptor.decrypt("");
	
	public static final String p_R_T = decryptor.decrypt("");
	
	public static final String p_T = decryptor.decrypt("");
	
	public static final String ND_ND_rec = decryptor.decrypt("");

	public static final String T_element_rule_SmartBoardAlt = decryptor.decrypt("");
	
	public static final String hexaTokenFromAnother = decryptor.decrypt("");
	
	public static final String param0 = decryptor.decrypt("");
	
	public static final String param1 = decryptor.decrypt("");
	
	public static final String TIMER = decryptor.decrypt("");
	
	public static final String PFUNC = decryptor.decrypt("");
	
	public static final String FUNC_IDENTIFIER = decryptor.decrypt("");
	
	public static final String sameSandUse = decryptor.decrypt("");
	
	public static final String sameS = decryptor.decrypt("");
	
	public static final String sameSName = decryptor.decrypt("");
	
	public static final String sameSNameUse = decryptor.decrypt("");
	
	public static final String x_name = decryptor.decrypt("");
	
	public static final String R_name = decryptor.decrypt("");
	
	public static final String T_name = decryptor.decrypt("");
	
	public static final String LOGARITHM = decryptor.decrypt("");
	
	public static final String C_I = decryptor.decrypt("");
	
	public static final String Pir0 = decryptor.decrypt("");
	
	public static final String T_PIR = decryptor.decrypt("");
	
	public static final String ToPub = decryptor.decrypt("");
	
	public static final String SIR = decryptor.decrypt("");
	
	public static final String Dispatcher_feed_for_KB = decryptor.decrypt("");
	
	public static final String AC = decryptor.decrypt("");
	
	public static final String PULS = decryptor.decrypt("");
	
	public static final String CPIR = decryptor.decrypt("");
	
	public static final String base64Text21 = decryptor.decrypt("");
	
	public static final String base64Text23 = decryptor.decrypt("");
	
	public static final String base64Text174 = decryptor.decrypt("");
	
	public static final String firstLogTaskName = decryptor.decrypt("");
	
	public static final String secondLogTaskName = decryptor.decrypt("");
	
	public static final String base64Text142 = decryptor.decrypt("");
	
	public static final String base64Text143 = decryptor.decrypt("");
	
	public static final String base64Text144 = decryptor.decrypt("");
	
	public static final String base64Text163 = decryptor.decrypt("");
	
	public static final String base64Text192 = decryptor.decrypt("");
	
}
