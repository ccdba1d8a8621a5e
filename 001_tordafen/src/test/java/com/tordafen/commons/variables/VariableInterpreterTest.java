/*
 * Substitutes ${NAME}-style variables from bound values, either through one formatter for all of
 * them or through a map of formatters keyed by variable. It also checks the file-name formatter
 * and the accent-folding encoder on their own.
 */
package com.tordafen.commons.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class VariableInterpreterTest {

    /**
     * Arguments alternate name and value, so an odd count would fail on the missing value.
     */
    private static BindableValues values(Object... namesAndValues) {
        BindableValues values = new BindableValues();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.add(new BindableValue(VariableNameFactory.create((String) namesAndValues[i]), namesAndValues[i + 1]));
        }
        return values;
    }

    @Test
    void substitutesVariablesWithTheirFormaters() {
        BindableValues values = values("NAME", "Jean/Dupont", "DATE", new GregorianCalendar(2020, 0, 31, 13, 5, 9).getTime(),
                "ID", "3f2a-b1", "COUNT", 42, "NAME", "R\u00e9mi");
        String text = "${NAME}_${DATE}_${ID}_${COUNT}_${NAME}_${OTHER}";

        // The date formatter writes the date value as year, month, day, hour, minute and second
        // joined by dashes, and leaves the other values as their text.
        assertEquals("R\u00e9mi_2020-01-31-13-05-09_3f2a-b1_42_R\u00e9mi_${OTHER}",
                new VariableInterpreter(new DateValueFormater()).interpret(text, values));
        // With no formatter given, values such as the integer 42 are written as their plain text.
        assertEquals("42/3f2a-b1", new VariableInterpreter().interpret("${COUNT}/${ID}", values));

        ValueFormaters formaters = new ValueFormaters();
        formaters.put("${NAME}", new FileNameValueFormatter());
        formaters.put("${DATE}", new DateValueFormater());
        formaters.put("${ID}", new GUIDValueFormater());
        // The per-variable formatters strip the accent from the name and upper-case the ID, while
        // COUNT, which has no formatter, stays as plain text.
        assertEquals("Remi_2020-01-31-13-05-09_3F2A-B1_42_Remi_${OTHER}",
                new VariableInterpreter(new ValueBinder(formaters)).interpret(text, values));

        // The slash and colon are removed from the name, and a non-string value is formatted as
        // its text.
        assertEquals("JeanDupont 1.txt", new FileNameValueFormatter().format("${F}", "Jean/Dupont: 1.txt"));
        assertEquals("7", new FileNameValueFormatter().format("${F}", 7));
    }

    @Test
    void encodeFoldsAccentsKeepingTheirCase() {
        StrictStringEncoder encoder = new StrictStringEncoder();
        assertEquals("Ecole ete", encoder.encode("\u00c9cole \u00e9t\u00e9"));
        // Letters lose their accents but keep their case; slash, backslash, star and question mark
        // are dropped, while underscore, dash, dot and percent remain.
        assertEquals("CA oU_-.%", encoder.encode("\u00c7\u00c0 \u00f4\u00dc_-.%/\\*?"));
    }
}
