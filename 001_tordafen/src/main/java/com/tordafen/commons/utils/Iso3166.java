/*
 * Serves French country names and two-letter codes from a resource bundle whose single key
 * "iso.3166" holds an array of {name, code} pairs. At class initialisation the bundle is loaded by
 * this class's own name. The pair array is then split into two parallel arrays, so the same index
 * gives a country's name and its code. Index-based lookups go through those arrays. getCountryName
 * scans the raw table and returns the name paired with a code.
 */
package com.tordafen.commons.utils;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class contains the iso-3166 country codes and names in french language
 *
 */
@SuppressWarnings("javadoc")
public final class Iso3166 extends ListResourceBundle
{

    /**
     * Must stay declared before iso3166Bundle: getBundle instantiates this class during its own
     * static initialisation and calls getContents, which would see null here if the order were
     * swapped.
     */
    private static final Object[][] COUNTRIES =
    {
        {"iso.3166", new Object[][]
         {{"Andorre", "AD"}, {"Emirats Arabes Unis", "AE"}, {"Afghanistan", "AF"}, {"Antigua et Barbuda", "AG"},
          {"Anguilla", "AI"}, {"Albanie", "AL"}, {"Arménie", "AM"}, {"Antilles Néerlandaises", "AN"},
          {"Angola", "AO"}, {"Antarctique", "AQ"}, {"Argentine", "AR"}, {"Samoa américaines", "AS"},
          {"Autriche", "AT"}, {"Australie", "AU"}, {"Aruba", "AW"}, {"Îles Åland", "AX"}, {"Azerbaïdjan", "AZ"},
          {"Bosnie-Herzégovine", "BA"}, {"Barbade", "BB"}, {"Bangladesh", "BD"}, {"Belgique", "BE"},
          {"Burkina Faso", "BF"}, {"Bulgarie", "BG"}, {"Bahreïn", "BH"}, {"Burundi", "BI"}, {"Benin", "BJ"},
          {"Saint-Barthélemy", "BL"}, {"Bermudes", "BM"}, {"Brunei", "BN"}, {"Bolivie", "BO"},
          {"Bonaire, Saint-Eustache et Saba", "BQ"}, {"Brésil", "BR"}, {"Bahamas", "BS"}, {"Bhoutan", "BT"},
          {"Île Bouvet", "BV"}, {"Botswana", "BW"}, {"Biélo-Russie", "BY"}, {"Bélize", "BZ"}, {"Canada", "CA"},
          {"Îles Cocos", "CC"}, {"République démocratique du Congo", "CD"}, {"République Centre-Africaine", "CF"},
          {"Congo", "CG"}, {"Suisse", "CH"}, {"Côte d'Ivoire", "CI"}, {"Îles Cook", "CK"}, {"Chili", "CL"},
          {"Cameroun", "CM"}, {"Chine", "CN"}, {"Colombie", "CO"}, {"Costa Rica", "CR"}, {"Cuba", "CU"},
          {"Cap Vert", "CV"}, {"Curaçao", "CW"}, {"Île Christmas", "CX"}, {"Chypre", "CY"}, {"République Tchèque", "CZ"},
          {"Allemagne", "DE"}, {"Djibouti", "DJ"}, {"Danemark", "DK"}, {"Dominique", "DM"},
          {"République Dominicaine", "DO"}, {"Algérie", "DZ"}, {"Equateur", "EC"}, {"Estonie", "EE"}, {"Egypte", "EG"},
          {"Sahara Occidental", "EH"}, {"Erythrée", "ER"}, {"Espagne", "ES"}, {"Ethiopie", "ET"}, {"Finlande", "FI"},
          {"Fidji", "FJ"}, {"Îles Malouines", "FK"}, {"Micronésie", "FM"}, {"Îles Féroé", "FO"}, {"France", "FR"},
          {"Gabon", "GA"}, {"Royaume-Uni", "GB"}, {"Grenade", "GD"}, {"Géorgie", "GE"}, {"Guyane française", "GF"},
          {"Guernesey", "GG"}, {"Ghana", "GH"}, {"Gibraltar", "GI"}, {"Groenland", "GL"}, {"Gambie", "GM"},
          {"Guinée", "GN"}, {"Guadeloupe", "GP"}, {"Guinée Equatoriale", "GQ"}, {"Grèce", "GR"},
          {"Géorgie du Sud et îles Sandwich du Sud", "GS"}, {"Guatemala", "GT"}, {"Guam", "GU"}, {"Guinée-Bissau", "GW"},
          {"Guyana", "GY"}, {"Hong-Kong", "HK"}, {"Île Heard et îles McDonald", "HM"}, {"Honduras", "HN"},
          {"Croatie", "HR"}, {"Haïti", "HT"}, {"Hongrie", "HU"}, {"Indonésie", "ID"}, {"Irlande", "IE"},
          {"Israël", "IL"}, {"Ile de Man", "IM"}, {"Inde", "IN"}, {"Territoires britanniques de l'Océan Indien", "IO"},
          {"Irak", "IQ"}, {"Iran", "IR"}, {"Islande", "IS"}, {"Italie", "IT"}, {"Jersey", "JE"}, {"Jamaïque", "JM"},
          {"Jordanie", "JO"}, {"Japon", "JP"}, {"Kenya", "KE"}, {"Kyrgyzstan", "KG"}, {"Cambodge", "KH"},
          {"Kiribati", "KI"}, {"Comores", "KM"}, {"Saint-Christophe-et-Niévès", "KN"}, {"Corée du Nord", "KP"},
          {"Corée du Sud", "KR"}, {"Koweit", "KW"}, {"Îles Caïmans", "KY"}, {"Kazakhstan", "KZ"}, {"Laos", "LA"},
          {"Liban", "LB"}, {"Sainte-Lucie", "LC"}, {"Liechtenstein", "LI"}, {"Sri Lanka", "LK"}, {"Liberia", "LR"},
          {"Lesotho", "LS"}, {"Lithuanie", "LT"}, {"Luxembourg", "LU"}, {"Lettonie", "LV"}, {"Libye", "LY"},
          {"Maroc", "MA"}, {"Monaco", "MC"}, {"Moldavie", "MD"}, {"Monténégro", "ME"}, {"Saint-Martin", "MF"},
          {"Madagascar", "MG"}, {"Îles Marshall", "MH"}, {"Macédoine", "MK"}, {"Mali", "ML"}, {"Myanmar", "MM"},
          {"Mongolie", "MN"}, {"Macao", "MO"}, {"Îles Mariannes du Nord", "MP"}, {"Martinique", "MQ"},
          {"Mauritanie", "MR"}, {"Montserrat", "MS"}, {"Malte", "MT"}, {"Maurice", "MU"}, {"Maldives", "MV"},
          {"Malawi", "MW"}, {"Mexique", "MX"}, {"Malaisie", "MY"}, {"Mozambique", "MZ"}, {"Namibie", "NA"},
          {"Nouvelle-Calédonie", "NC"}, {"Niger", "NE"}, {"Île Norfolk", "NF"}, {"Nigéria", "NG"}, {"Nicaragua", "NI"},
          {"Pays-Bas", "NL"}, {"Norvège", "NO"}, {"Népal", "NP"}, {"Nauru", "NR"}, {"Niue", "NU"},
          {"Nouvelle-Zélande", "NZ"}, {"Oman", "OM"}, {"Panama", "PA"}, {"Pérou", "PE"}, {"Polynésie Française", "PF"},
          {"Papouasie-Nouvelle-Guinée", "PG"}, {"Philippines", "PH"}, {"Pakistan", "PK"}, {"Pologne", "PL"},
          {"Saint-Pierre-et-Miquelon", "PM"}, {"Pitcairn", "PN"}, {"Porto Rico", "PR"}, {"Palestine", "PS"},
          {"Portugal", "PT"}, {"Belau", "PW"}, {"Paraguay", "PY"}, {"Qatar", "QA"}, {"La Réunion", "RE"},
          {"Roumanie", "RO"}, {"Serbie", "RS"}, {"Russie", "RU"}, {"Rwanda", "RW"}, {"Arabie Saoudite", "SA"},
          {"Îles Salomon", "SB"}, {"Seychelles", "SC"}, {"Soudan", "SD"}, {"Suède", "SE"}, {"Singapour", "SG"},
          {"Sainte-Hélène", "SH"}, {"Slovénie", "SI"}, {"Svalbard et Jan Mayen", "SJ"}, {"Slovaquie", "SK"},
          {"Sierra Leone", "SL"}, {"Saint-Marin", "SM"}, {"Sénégal", "SN"}, {"Somalie", "SO"}, {"Suriname", "SR"},
          {"Sud-Soudan", "SS"}, {"Sao Tomé et Principe", "ST"}, {"El Salvador", "SV"},
          {"Saint-Martin (partie néerlandaise)", "SX"}, {"Syrie", "SY"}, {"Swaziland", "SZ"},
          {"Îles Turks et Caicos", "TC"}, {"Tchad", "TD"}, {"Territoires Français du Sud", "TF"}, {"Togo", "TG"},
          {"Thaïlande", "TH"}, {"Tadjikistan", "TJ"}, {"Tokelau", "TK"}, {"Timor-Leste", "TL"},
          {"Turkménistan", "TM"}, {"Tunisie", "TN"}, {"Tonga", "TO"}, {"Turquie", "TR"},
          {"Trinité-et-Tobago", "TT"}, {"Tuvalu", "TV"}, {"Taiwan", "TW"}, {"Tanzanie", "TZ"}, {"Ukraine", "UA"},
          {"Ouganda", "UG"}, {"Dépendances américaines du Pacifique", "UM"}, {"Etats-Unis", "US"}, {"Uruguay", "UY"},
          {"Ouzbékistan", "UZ"}, {"Vatican", "VA"}, {"Saint-Vincent-et-les Grenadines", "VC"}, {"Vénézuela", "VE"},
          {"Iles Vierges Britanniques", "VG"}, {"Iles Vierges Américaines", "VI"}, {"Vietnam", "VN"},
          {"Vanuatu", "VU"}, {"Wallis-et-Futuna", "WF"}, {"Samoa", "WS"}, {"Yémen", "YE"}, {"Mayotte", "YT"},
          {"Afrique du Sud", "ZA"}, {"Zambie", "ZM"}, {"Zimbabwe", "ZW"}}},
    };

    /**
     * Hands the whole table to ListResourceBundle, which builds its key lookup from it, so the
     * bundle exposes the one key "iso.3166".
     */
    @Override
    protected final Object[][] getContents()
    {
        return COUNTRIES;
    }

    /**
     * Runs while this class is still being initialised, relying on COUNTRIES already being set by
     * the textual order of static initialisers.
     */
    private static final ResourceBundle iso3166Bundle = ResourceBundle.getBundle(Iso3166.class.getName());

    /**
     * Same pair array as COUNTRIES[0][1] when the bundle found is this class; each row is {name,
     * code}.
     */
    private static final Object[][] ISO_3166 = (Object[][]) iso3166Bundle.getObject("iso.3166");

    /**
     * Sized from the pair count so both arrays have one slot per country, kept index-aligned by
     * the loop below.
     */
    private static final String[] countryCodes = new String[ISO_3166.length];
    private static final String[] countryNames = new String[ISO_3166.length];

    static
    {
        // Copies column 0 into countryNames and column 1 into countryCodes. For example, row 1
        // {"Emirats Arabes Unis", "AE"} gives countryNames[1] and countryCodes[1].
        for (int i = 0; i < ISO_3166.length; i++)
        {
            countryNames[i] = (String) ISO_3166[i][0];
            countryCodes[i] = (String) ISO_3166[i][1];
        }
    }

    /**
     * retourne les codes de 3166
     * @return les codes de 3166
     */
    public static String[] getCountryCodes()
    {
        // Returns the shared array itself, so a caller writing into it changes what getCountryCode
        // returns afterwards.
        return countryCodes;
    }

    /**
     * retourne les noms de 3166
     * @return les noms de 3166
     */
    public static String[] getCountryNames()
    {
        return countryNames;
    }

    /**
     * retourne le nom du pays par rapport au code
     * @param code le code du pays
     * @return le nom du pays, ou une chaîne vide si le code est inconnu
     */
    public static String getCountryName(String code)
    {
        // Reads the table directly rather than through the bundle or the parallel arrays.
        Object[][] countries = (Object[][]) COUNTRIES[0][1];

        for (int i = 0; i < countries.length; i++)
        {
            // A null code throws NullPointerException here; the scan is linear and returns the
            // first row whose code matches exactly, case included, so "fr" finds nothing.
            if (code.equals(countries[i][1]))
            {
                return (String) countries[i][0];
            }
        }
        return "";
    }

    /**
     * retourne le code du pays
     * @param index l'index du pays
     * @return le code du pays
     */
    public static String getCountryCode(int index)
    {
        // Index follows the table order, so getCountryCode(1) gives "AE". An index outside 0 to
        // length minus 1, including the -1 from getCountryIndex, throws
        // ArrayIndexOutOfBoundsException.
        return countryCodes[index];
    }

    /**
     * retourne l'index du pays par rapport au code
     * @param code le code pays
     * @return l'index du pays
     */
    public static int getCountryIndex(String code)
    {
        // Linear scan in table order, giving an index usable with getCountryCode and
        // getCountryNames.
        for (int i = 0; i < ISO_3166.length; i++)
        {
            // Calls equals on the table entry, so a null code simply never matches and ends at -1
            // instead of throwing.
            if (((String) ISO_3166[i][1]).equals(code))
            {
                return i;
            }
        }

        // Reached for unknown or null codes and for lowercase input; check for it before passing
        // the result to getCountryCode.
        return -1;
    }
}
