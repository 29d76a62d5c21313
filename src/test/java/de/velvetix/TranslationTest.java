package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import de.velvetix.Translation.Translator;

import org.junit.jupiter.api.Test;

class TranslationTest extends ServerTest {

	/** The standard file that onEnable writes gives every text its default through cleanUpTranslated. */
	@Test
	void theStandardLanguageFileGivesTheDefaults() throws Exception {
		// No Locales/none.yml exists, so these fields keep the raw defaults.
		Translator defaults = new Translator("none");
		Translator de = new Translator("de_DE");
		// Every public field must be a String, or the cast below fails.
		for (Field f : Translator.class.getFields()) {
			// cleanUpTranslated turns every & into § and fills in {plugin} and {developer}
			String expected = ((String) f.get(defaults)).replace("&", "§").replace("{plugin}", "WarnSystem")
					.replace("{developer}", "__PluginDev__");
			assertEquals(expected, f.get(de), f.getName());
		}
	}
}
