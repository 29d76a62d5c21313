/*
 * Holds every text the warn system shows as a public field, starting with German defaults, and can
 * overwrite them from a locale file under plugins/WarnSystem/Locales. The constructor runs
 * translate once for the given language. translate loads that file, backs it with a bundled
 * resource, and passes each value it reads through cleanUpTranslated before storing it in the
 * matching field. Keys spell umlauts and ß as ae, oe, ue and ss. Values may use those spellings, &
 * color codes and placeholders, which cleanUpTranslated converts. The fields are public and
 * mutable, so a later call to translate changes the texts for any code holding this object.
 */
package de.velvetix.Translation;

import de.velvetix.WarnSystem.WarnSystem;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Translator {

	/**
	 * These initial values are the texts in effect until translate finds a locale file. Most
	 * already carry § color codes, but standart_reason keeps its & as written until a file is
	 * loaded, since only cleanUpTranslated turns & into §.
	 */
	public String standart_reason = "&o+ Begründung hinzufügen";
	public String warngrund_in_warn_datei = "Warning-";
	public String du_wurdest_verwarnt = "Du wurdest verwarnt!";
	public String grund = "Grund:";
	public String es_ist_ein_fehler_aufgetreten = "§cEs ist ein Fehler aufgetreten!";
	public String datei_konnte_nicht_gefunden_werden = "§cDatei konnte nicht gefunden werden!";
	public String anklicken_um_spielerinfos_anzusehen = "§eAnklicken um Spielerinfos einzusehen";
	public String schließen = "§cSchließen";
	public String warnsystem_commands = "§oWarnSystem Commands";
	public String warnliste_begrenzter_spieler = "§aWarnliste der Verwarnungen begrenzter Spieler";
	/**
	 * cleanUpTranslated has no rule for {max_players}, {player} or {max_warns}, so these
	 * placeholders survive translation exactly as written.
	 */
	public String die_liste_wurde_auf_bla_spieler_limitiert = "§aDie Liste wurde auf §e{max_players} §aSpieler limitiert";
	public String no_perm = "Du hast nicht die Permission dazu!";
	public String du_musst_das_inventar_anklicken = "Du musst das Inventar anklicken!";
	public String verletzen = "§eVerletzen";
	public String vergiften = "§eVergiften";
	public String verwarnung_von_bla_wurde_gelöscht = "Verwarnung von {player} wurde gelöscht!";
	public String begründung_in_den_chat_schreiben = "Schreibe deine Begründung in den Chat(Colorcode können verwendet werden. Z.B. &4)";
	public String begründung_beenden_mit_cancel = "Schreibe '§e*cancel*§f' in den Chat um den Begründungsmodus zu verlassen!";
	public String die_maximale_anzahl_an_verwarnungen_wurde_erreicht = "Die maximale Anzahl an Verwarnungen wurde erreicht";
	public String du_hast_bla_verwarnt = "Du hast {player} verwarnt!";
	public String SYSTEM_begründung_der_verwarnung = "§dBegründung der Verwarnung:";
	public String SYSTEM_warnen = "§fVerwarnen";
	public String SYSTEM_alle_spieler_inventar = "Alle Spieler(Max. 45)";
	public String SYSTEM_entwarnen = "§fEntwarnen";
	public String SYSTEM_optionen_inventar = "Optionen";
	public String SYSTEM_einstellungen_inventar = "Einstellungen";
	public String SYSTEM_info_inventar = "Info";
	public String SYSTEM_zurück = "§cZurück";
	public String löschmodus_aus = "§9Löschmodus: §cAus";
	public String löschmodus_an = "§9Löschmodus: §aAn";
	public String freier_warnslot = "§f§oFreier Warnslot";
	public String anklicken_zum_entfernen = "§c§l✖ §cAnklicken zum Entfernen";
	public String anklicken_zum_neuladen = "§e§nKlicke zum Neuladen";
	public String aktuelle_begründung = "§fAktuelle Begründung:";
	public String töten = "§eTöten";
	public String anbrennen = "§eAnbrennen";
	public String sekunden = "Sekunden";
	public String kicken = "§eKicken";
	public String bannen = "§eBannen";
	public String deine_begründung_ist_nun = "Deine neue Begründung ist nun:";
	public String begründung_verlassen = "Begründung verlassen!";
	public String sprachen = "§d§nSprachen";
	public String wähle_eine_sprache_aus = "§e► §fWähle eine Sprache aus";
	public String um_eine_sprache_hinzuzufügen = "§e► §fUm Sprachen hinzuzufügen,";
	public String erstelle_eine_datei_im_ordner = "   §ferstelle eine Datei im Ordner ";
	public String pfad_zur_locale_datei = "   §f'§aWarnSystem//Locales§f' und ";
	public String kopiere_den_text = "   §fkopiere den Text aus den Standart-Sprachdatein";
	public String heraus_anschließend_in_die = "   §fheraus. Anschließend in die gewünschte";
	public String sprache_übersetzen_und_den_server_reloaden = "   §fSprache übersetzen und den Server reloaden/restarten";
	public String freier_sprachslot = "§f§oFreier Sprachslot";
	public String automatischer_bann = "§d§nAutom. Ban bei Maximalen Verwarnungen";
	public String bannt_betroffenen_spieler_automatisch = "§e► §fBannt den betroffenen Spieler automatisch,";
	public String wenn_die_maximale_anzahl_erreicht_wurde = "   §fwenn die maximale Anzahl an Verwarnungen (§a{max_warns}§f) erreicht wurde.";
	public String diese_einstellung_trifft_dann_zu_wenn = "   §fDiese Einstellung wird aufgerufen, wenn du der Jenige warst,";
	public String der_dem_betroffenen_verwarnt = "   §fder dem betroffenen Spieler die Letzte Verwarnung gegeben hast";
	public String sounds = "§d§nSounds";
	public String die_folgenden_sound = "§e► §fDie Sounds sind betroffen, die bei folgenden Events auftreten:";
	public String anklicken_und_töten = "  §e- §fInventar anklicken     §e- §fSpieler töten";
	public String öffnen_und_anzünden = "  §e- §fInventar öffnen        §e- §fSpieler anzünden";
	public String schließen_und_öffnen = "  §e- §fInventar schließen     §e- §fSpielerinfo öffnen";
	public String warnen_und_verletzen = "  §e- §fSpieler warnen         §e- §fSpieler verletzen";
	public String entwarnen_und_kicken = "  §e- §fSpieler entwarnen      §e- §fSpieler kicken";
	public String bannen_settings = "  §e- §fSpieler bannen";
	public String erinnerung_beim_joinen = "§d§nErinnerung beim Joinen";
	public String zeigt_dir_bim_joinen = "§e► §fZeigt dir beim Joinen des Server an,";
	public String wieviele_warns_du_hast = "   §fwieviele Verwarnungen du hast";
	public String entwickler_nachricht = "§d§nEntwickler-Join-Nachricht";
	public String die_joinnachricht_wird = "§e► §fDie Joinnachricht wird für";
	public String den_entwickler_dieses_plugins = "   §fden Entwickler dieses Plugins umgeändert";
	public String unterstütze_den_entwickler = "§aWird sehr empfohlen. Unterstüze damit den §eEntwickler";
	public String benachrichtigung = "§d§nBenachrichtigungen";
	public String du_wirst_benachrichtigt = "§e► §fDu wirst benachrichtigt, wenn etwas an deiner";
	public String wenn_spielerdatei_geändert_wird = "   §fSpielerdatei vom §eWarnSystem Plugin §fgeändert wird";
	public String empfohlen = "§aWird sehr empfohlen";
	public String an = "§fAn";
	public String aus = "§fAus";
	public String benachrichtigung_hinzufügen = "§f§o+ Benachrichtigung hinzufügen";
	public String speichere_die_änderungen = "§e► §fSpeichere deine Änderungen";
	/**
	 * In these defaults {plugin} and {developer} stay literal. They are filled in only in text
	 * that translate loads through cleanUpTranslated.
	 */
	public String entwickler_join_line_1 = "§eDer Entwickler vom Plugin '§f{plugin}§e' ist gejoint!";
	public String entwickler_join_line_2 = "§eHallo, {developer}";
	public String reloaded = "Reloaded";
	public String anklicken_um_sprache_zu_wählen = "§e► §fAnklicken um die Sprache zu wählen";

	/**
	 * Starts from the German field defaults and applies lang at once, so a missing locale file
	 * leaves the defaults in place.
	 */
	public Translator(String lang) {
		translate(lang);
	}

	/**
	 * Reads plugins/WarnSystem/Locales/<lang>.yml, resolved against the working directory, and
	 * overwrites the texts from it. If that file is absent the method returns before touching any
	 * field. The object then keeps whatever it held: German defaults on first use, or the
	 * previously loaded language on later calls.
	 */
	public void translate(String lang) {
		File file = new File("plugins//WarnSystem//Locales//" + lang + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Past this check the bundled defaults come from /Locales/ named by the static
		// WarnSystem.lang, not by the lang argument. When no such resource exists,
		// getResourceAsStream returns null and the InputStreamReader constructor throws
		// NullPointerException.
		if (!file.exists()) {
			return;
		}
		// a text that the file lacks comes from the standard language file in the plug-in
		cfg.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(
				Translator.class.getResourceAsStream("/Locales/" + WarnSystem.lang + ".yml"), StandardCharsets.UTF_8)));
		String translated;
		// Each key is looked up in the file first and then in the bundled defaults. A key found in
		// neither gives null, and cleanUpTranslated then throws NullPointerException. Fields
		// assigned before that key are already updated, while the rest keep their old texts.
		translated = cfg.getString("standart_reason");
		standart_reason = cleanUpTranslated(translated);

		translated = cfg.getString("du_wurdest_verwarnt");
		du_wurdest_verwarnt = cleanUpTranslated(translated);

		translated = cfg.getString("grund");
		grund = cleanUpTranslated(translated);

		translated = cfg.getString("es_ist_ein_fehler_aufgetreten");
		es_ist_ein_fehler_aufgetreten = cleanUpTranslated(translated);

		translated = cfg.getString("datei_konnte_nicht_gefunden_werden");
		datei_konnte_nicht_gefunden_werden = cleanUpTranslated(translated);

		translated = cfg.getString("anklicken_um_spielerinfos_anzusehen");
		anklicken_um_spielerinfos_anzusehen = cleanUpTranslated(translated);

		// Keys are ASCII spellings of the field names, so schliessen fills schließen. Adding or
		// renaming a text means keeping field name and key matched by hand.
		translated = cfg.getString("schliessen");
		schließen = cleanUpTranslated(translated);

		translated = cfg.getString("warnsystem_commands");
		warnsystem_commands = cleanUpTranslated(translated);

		translated = cfg.getString("warnliste_begrenzter_spieler");
		warnliste_begrenzter_spieler = cleanUpTranslated(translated);

		translated = cfg.getString("die_liste_wurde_auf_bla_spieler_limitiert");
		die_liste_wurde_auf_bla_spieler_limitiert = cleanUpTranslated(translated);

		translated = cfg.getString("no_perm");
		no_perm = cleanUpTranslated(translated);

		translated = cfg.getString("du_musst_das_inventar_anklicken");
		du_musst_das_inventar_anklicken = cleanUpTranslated(translated);

		translated = cfg.getString("verletzen");
		verletzen = cleanUpTranslated(translated);

		translated = cfg.getString("vergiften");
		vergiften = cleanUpTranslated(translated);

		translated = cfg.getString("verwarnung_von_bla_wurde_geloescht");
		// A file value such as 'Verwarnung von {player} wurde geloescht!' is stored as 'Verwarnung
		// von {player} wurde gelöscht!', with the placeholder untouched.
		verwarnung_von_bla_wurde_gelöscht = cleanUpTranslated(translated);

		translated = cfg.getString("begruendung_in_den_chat_schreiben");
		begründung_in_den_chat_schreiben = cleanUpTranslated(translated);

		translated = cfg.getString("begruendung_beenden_mit_cancel");
		begründung_beenden_mit_cancel = cleanUpTranslated(translated);

		translated = cfg.getString("die_maximale_anzahl_an_verwarnungen_wurde_erreicht");
		die_maximale_anzahl_an_verwarnungen_wurde_erreicht = cleanUpTranslated(translated);

		translated = cfg.getString("du_hast_bla_verwarnt");
		du_hast_bla_verwarnt = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_begruendung_der_verwarnung");
		SYSTEM_begründung_der_verwarnung = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_warnen");
		SYSTEM_warnen = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_alle_spieler_inventar");
		SYSTEM_alle_spieler_inventar = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_entwarnen");
		SYSTEM_entwarnen = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_optionen_inventar");
		SYSTEM_optionen_inventar = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_einstellungen_inventar");
		SYSTEM_einstellungen_inventar = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_info_inventar");
		SYSTEM_info_inventar = cleanUpTranslated(translated);

		translated = cfg.getString("SYSTEM_zurueck");
		SYSTEM_zurück = cleanUpTranslated(translated);

		// Worked example: a value '&9Loeschmodus$ &cAus' becomes '§9Löschmodus: §cAus', which
		// equals the German default of this field.
		translated = cfg.getString("loeschmodus_aus");
		löschmodus_aus = cleanUpTranslated(translated);

		translated = cfg.getString("loeschmodus_an");
		löschmodus_an = cleanUpTranslated(translated);

		translated = cfg.getString("freier_warnslot");
		freier_warnslot = cleanUpTranslated(translated);

		translated = cfg.getString("anklicken_zum_entfernen");
		anklicken_zum_entfernen = cleanUpTranslated(translated);

		translated = cfg.getString("anklicken_zum_neuladen");
		anklicken_zum_neuladen = cleanUpTranslated(translated);

		translated = cfg.getString("aktuelle_begruendung");
		aktuelle_begründung = cleanUpTranslated(translated);

		translated = cfg.getString("toeten");
		töten = cleanUpTranslated(translated);

		translated = cfg.getString("anbrennen");
		anbrennen = cleanUpTranslated(translated);

		translated = cfg.getString("sekunden");
		sekunden = cleanUpTranslated(translated);

		translated = cfg.getString("kicken");
		kicken = cleanUpTranslated(translated);

		translated = cfg.getString("bannen");
		bannen = cleanUpTranslated(translated);

		translated = cfg.getString("deine_begruendung_ist_nun");
		deine_begründung_ist_nun = cleanUpTranslated(translated);

		translated = cfg.getString("begruendung_verlassen");
		begründung_verlassen = cleanUpTranslated(translated);

		translated = cfg.getString("sprachen");
		sprachen = cleanUpTranslated(translated);

		translated = cfg.getString("waehle_eine_sprache_aus");
		wähle_eine_sprache_aus = cleanUpTranslated(translated);

		translated = cfg.getString("um_eine_sprache_hinzuzufuegen");
		um_eine_sprache_hinzuzufügen = cleanUpTranslated(translated);

		translated = cfg.getString("erstelle_eine_datei_im_ordner");
		erstelle_eine_datei_im_ordner = cleanUpTranslated(translated);

		translated = cfg.getString("pfad_zur_locale_datei");
		pfad_zur_locale_datei = cleanUpTranslated(translated);

		translated = cfg.getString("kopiere_den_text");
		kopiere_den_text = cleanUpTranslated(translated);

		// The ss in the key is only a spelling. In the value, ss becomes ß unless written -ss-, so
		// 'anschliessend' turns into 'anschließend'.
		translated = cfg.getString("heraus_anschliessend_in_die");
		heraus_anschließend_in_die = cleanUpTranslated(translated);

		translated = cfg.getString("sprache_uebersetzen_und_den_server_reloaden");
		sprache_übersetzen_und_den_server_reloaden = cleanUpTranslated(translated);

		translated = cfg.getString("freier_sprachslot");
		freier_sprachslot = cleanUpTranslated(translated);

		translated = cfg.getString("automatischer_bann");
		automatischer_bann = cleanUpTranslated(translated);

		translated = cfg.getString("bannt_betroffenen_spieler_automatisch");
		bannt_betroffenen_spieler_automatisch = cleanUpTranslated(translated);

		translated = cfg.getString("wenn_die_maximale_anzahl_erreicht_wurde");
		wenn_die_maximale_anzahl_erreicht_wurde = cleanUpTranslated(translated);

		translated = cfg.getString("diese_einstellung_trifft_dann_zu_wenn");
		diese_einstellung_trifft_dann_zu_wenn = cleanUpTranslated(translated);

		translated = cfg.getString("der_dem_betroffenen_verwarnt");
		der_dem_betroffenen_verwarnt = cleanUpTranslated(translated);

		translated = cfg.getString("sounds");
		sounds = cleanUpTranslated(translated);

		translated = cfg.getString("die_folgenden_sound");
		die_folgenden_sound = cleanUpTranslated(translated);

		translated = cfg.getString("anklicken_und_toeten");
		anklicken_und_töten = cleanUpTranslated(translated);

		translated = cfg.getString("oeffnen_und_anzuenden");
		öffnen_und_anzünden = cleanUpTranslated(translated);

		translated = cfg.getString("schliessen_und_oeffnen");
		schließen_und_öffnen = cleanUpTranslated(translated);

		translated = cfg.getString("warnen_und_verletzen");
		warnen_und_verletzen = cleanUpTranslated(translated);

		translated = cfg.getString("entwarnen_und_kicken");
		entwarnen_und_kicken = cleanUpTranslated(translated);

		translated = cfg.getString("bannen_settings");
		bannen_settings = cleanUpTranslated(translated);

		translated = cfg.getString("erinnerung_beim_joinen");
		erinnerung_beim_joinen = cleanUpTranslated(translated);

		translated = cfg.getString("zeigt_dir_bim_joinen");
		zeigt_dir_bim_joinen = cleanUpTranslated(translated);

		translated = cfg.getString("wieviele_warns_du_hast");
		wieviele_warns_du_hast = cleanUpTranslated(translated);

		translated = cfg.getString("entwickler_nachricht");
		entwickler_nachricht = cleanUpTranslated(translated);

		translated = cfg.getString("die_joinnachricht_wird");
		die_joinnachricht_wird = cleanUpTranslated(translated);

		translated = cfg.getString("den_entwickler_dieses_plugins");
		den_entwickler_dieses_plugins = cleanUpTranslated(translated);

		translated = cfg.getString("unterstuetze_den_entwickler");
		unterstütze_den_entwickler = cleanUpTranslated(translated);

		translated = cfg.getString("benachrichtigung");
		benachrichtigung = cleanUpTranslated(translated);

		translated = cfg.getString("du_wirst_benachrichtigt");
		du_wirst_benachrichtigt = cleanUpTranslated(translated);

		translated = cfg.getString("wenn_spielerdatei_geaendert_wird");
		wenn_spielerdatei_geändert_wird = cleanUpTranslated(translated);

		translated = cfg.getString("empfohlen");
		empfohlen = cleanUpTranslated(translated);

		translated = cfg.getString("an");
		an = cleanUpTranslated(translated);

		translated = cfg.getString("aus");
		aus = cleanUpTranslated(translated);

		translated = cfg.getString("benachrichtigung_hinzufuegen");
		benachrichtigung_hinzufügen = cleanUpTranslated(translated);

		translated = cfg.getString("speichere_die_aenderungen");
		speichere_die_änderungen = cleanUpTranslated(translated);

		// For these two keys the file's {plugin} becomes WarnSystem and {developer} becomes the
		// developer name fixed in cleanUpTranslated.
		translated = cfg.getString("entwickler_join_line_1");
		entwickler_join_line_1 = cleanUpTranslated(translated);

		translated = cfg.getString("entwickler_join_line_2");
		entwickler_join_line_2 = cleanUpTranslated(translated);

		translated = cfg.getString("reloaded");
		reloaded = cleanUpTranslated(translated);

		// This is the last key read. A newly added field needs its own getString and
		// cleanUpTranslated step here, or it keeps its German default even when a file is loaded.
		translated = cfg.getString("anklicken_um_sprache_zu_waehlen");
		anklicken_um_sprache_zu_wählen = cleanUpTranslated(translated);

	}

	/**
	 * Applies one chain of String.replace calls, each working on the previous result, so the order
	 * carries meaning. & becomes § first. For each escape, the marked form is swapped to a
	 * temporary form, the plain pair is converted, and then the temporary form is restored. Trace
	 * for -ue-: 'Q-ue-st' becomes 'Qu-est', the ue step finds nothing, and 'u-e' turns back into
	 * 'Quest'. ae and oe have no such marker, so every ae or oe becomes ä or ö. A null argument
	 * throws NullPointerException.
	 */
	public String cleanUpTranslated(String translated) {

		// Turns & color codes, ae/oe/ue/ss spellings and placeholders into their symbols;
		// -ue- and -ss- keep the plain letters
		translated = translated.replace("&", "§").replace("ae", "ä").replace("oe", "ö").replace("-ue-", "u-e")
				.replace("ue", "ü").replace("u-e", "ue").replace("$", ":").replace("{arrow_right}", "►")
				.replace("{arrow_left}", "◄").replace("{plugin}", "WarnSystem").replace("{developer}", "__PluginDev__")
				.replace("{cross}", "✖").replace("{tick}", "✔").replace("-ss-", "s-s").replace("ss", "ß")
				.replace("s-s", "ss").replace("%", "'");

		// Trace for ß: 'Pa-ss-wort' goes to 'Pas-swort', passes the ss step unchanged and returns
		// as 'Passwort', while 'schliessen' becomes 'schließen'. Any literal u-e or s-s already in
		// a text also collapses to ue or ss. $ becomes a colon and % an apostrophe, so
		// '&cZurueck$' ends as '§cZurück:'.
		return translated;
	}

}
