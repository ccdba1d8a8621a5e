package com.tordafen.commons.utils;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Classe utilitaire permettant de facilité la récupération de messages par l'intermédiaire de fichiers properties
 * et de {@link ResourceBundle}.
 */
public final class MessageRetriever
{
    /**
     * Constructeur privé pour prévenir l'extension de la classe.
     */
    private MessageRetriever()
    {
    }

    /**
     * Récupère le message.
     * 
     * @param bundle le bundle contenant les messages
     * @param value la value qui permet de déterminer la clef
     * @param parameters les paramètres associés au message
     * @return le message formaté si besoin
     */
    public static final String getFormattedString(final ResourceBundle bundle, final Enum<?> value,
        final Object... parameters)
    {
        return getFormattedString(bundle, createKey(value), parameters);
    }

    /**
     * Récupère le message.
     * 
     * @param bundle le bundle contenant les messages
     * @param key la clef permettant d'identifier le message
     * @param parameters les paramètres associés au message
     * @return le message formaté si besoin
     */
    public static final String getFormattedString(final ResourceBundle bundle, final String key,
        final Object... parameters)
    {
        return format(getString(bundle, key), parameters);
    }

    /**
     * Récupère le message.
     * 
     * @param bundle le bundle contenant les messages
     * @param value la value qui permet de déterminer la clef
     * @return le message
     */
    public static final String getString(final ResourceBundle bundle, final Enum<?> value)
    {
        return getString(bundle, createKey(value));
    }

    /**
     * Crée la clef associée à un message à partir d'une valeur.
     * 
     * @param value la valeur qui permet de déterminer la valeur
     * @return la clef
     */
    public static final String createKey(final Enum<?> value)
    {
        // The key is the enum's simple class name, a dot, then toString(). For example, Color.RED
        // gives "Color.RED", also for a constant declared with a body. An overridden toString
        // changes the key.
        return value.getDeclaringClass().getSimpleName() + '.' + value.toString();
    }

    /**
     * Récupère le message.
     * 
     * @param bundle le bundle contenant les messages
     * @param key la clef permettant d'identifier le message
     * @return le message
     */
    public static final String getString(final ResourceBundle bundle, final String key)
    {
        String message = null;
        // A missing key returns the key itself instead of throwing MissingResourceException, so an
        // absent message shows up as its key.
        if (bundle.containsKey(key))
        {
            message = bundle.getString(key);
        }
        else
        {
            message = key;
        }
        return message;
    }

    /**
     * Méthode de formatage du message.
     * 
     * @param string le message
     * @param parameters les paramètres associés au message
     * @return le message formaté
     */
    public static String format(final String string, final Object... parameters)
    {
        String message = null;
        // Without parameters the text is returned untouched. With parameters, MessageFormat rules
        // apply: a single quote starts a quoted section, so "l'objet {0}" loses the quote and
        // leaves {0} unreplaced; write it as "l''objet {0}".
        if (ValidationUtils.isArrayNullOrEmpty(parameters))
        {
            message = string;
        }
        else
        {
            message = MessageFormat.format(string, parameters);
        }
        return message;
    }
}
