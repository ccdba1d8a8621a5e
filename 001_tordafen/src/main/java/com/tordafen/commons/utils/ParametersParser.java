package com.tordafen.commons.utils;

/**
 * Classe Commune aux applications Java
 *
 */
public final class ParametersParser
{

    private static final LPLogger logger = LPLogger.getLogger(ParametersParser.class);

    private static final String[] EMPTY = new String[0];

    private ParametersParser()
    {
    }

    /**
     * @param args : contient les arguments tels quel saisi dans la console
     * @param parametre : le paramètre à identifier
     * @param nbValue : le nombre de valeurs attendues après le paramètre
     * @return la liste des valeurs associées à un paramètre / Tableau vide si non présent ou si valeur non déclarée
     */
    public static String[] getValue(final String[] args, final String parametre, final int nbValue)
    {
        // Only the first occurrence of the parameter counts. A null args array throws
        // NullPointerException.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals(parametre))
            {
                // nbValue tokens must follow the parameter. For example, {"-f", "a"} gives {"a"}
                // for nbValue 1 but EMPTY for nbValue 2. The tokens are taken as they are, even if
                // they look like another parameter.
                if (i + nbValue >= args.length)
                {
                    return EMPTY;
                }
                // nbValue 0 for a present parameter yields a new empty array, not EMPTY.
                final String[] ret = new String[nbValue];
                for (int k = 0; k < nbValue; k++)
                {
                    ret[k] = args[i + 1 + k];
                }
                return ret;
            }
        }
        return EMPTY;
    }

    public static String parseString(final String[] args, final String paramType, final String defaultValue)
    {
        // Falls back to defaultValue when the parameter is absent or has no following value.
        final String[] valTmp = ParametersParser.getValue(args, paramType, 1);
        String val = defaultValue;
        if (ValidationUtils.isArrayNotNullAndNotEmpty(valTmp))
        {
            val = valTmp[0];
        }
        return val;
    }

    public static <T extends Enum<T>> T parseEnum(final String[] args, final String paramType, final Class<T> enumType,
        final T defaultValue)
    {
        final String[] valTmp = ParametersParser.getValue(args, paramType, 1);
        T val = defaultValue;
        if (ValidationUtils.isArrayNotNullAndNotEmpty(valTmp))
        {
            try
            {
                // The value is upper-cased before lookup, so "debug" matches DEBUG. An unknown
                // name is logged and the default is kept.
                val = Enum.valueOf(enumType, valTmp[0].toUpperCase());
            }
            catch (final Exception e)
            {
                logger.error(e.getMessage(), e);
            }
        }
        return val;
    }

    /**
     * Vérifie si un paramètre est saisi en ligne de commande
     * 
     * @param args le tableau de paramètres
     * @param parametre le paramètre à vérifier
     * @return True si présent
     */
    public static final boolean isInCommand(final String[] args, final String parametre)
    {
        boolean ok = false;
        for (int i = 0; i < args.length; i++)
        {
            // The match is exact and case-sensitive. A null parametre throws NullPointerException.
            if (parametre.equals(args[i]))
            {
                ok = true;
                break;
            }
        }
        return ok;

    }
}
