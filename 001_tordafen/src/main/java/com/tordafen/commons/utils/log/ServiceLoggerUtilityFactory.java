package com.tordafen.commons.utils.log;

import com.tordafen.commons.utils.ValidationUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Loads the provider for the {@link LoggerUtility}.
 * Can specify which provider to use throught the following system property : {@value #LOGGER_UTILITY_NAME_PROPERTY_KEY}.
 * If not set, it uses the last loaded provider which is not for test purpose, else the last loaded test provider, or
 * a {@link ConsoleLoggerUtilityProvider} otherwise.
 * 
 */
public class ServiceLoggerUtilityFactory implements LoggerUtilityFactory {

    public static final String LOGGER_UTILITY_NAME_PROPERTY_KEY = "com.tordafen.commons.utils.log.SystemPropertyLoggerUtilityFactory.name";
    /**
     * Insertion order is kept so that "last loaded" means last in ServiceLoader iteration; a later
     * provider with the same name replaces the earlier one.
     */
    private static final Map<String, LoggerUtilityProvider> PROVIDERS = new LinkedHashMap<String, LoggerUtilityProvider>();
    private static final LoggerUtilityProvider PROVIDER;
    static {
        // Loading with this class's own class loader limits discovery to providers visible from
        // it, not the thread context loader.
        ServiceLoader<LoggerUtilityProvider> loader = ServiceLoader.load(LoggerUtilityProvider.class,
                ServiceLoggerUtilityFactory.class.getClassLoader());
        for (LoggerUtilityProvider loggerUtilityProvider : loader) {
            PROVIDERS.put(loggerUtilityProvider.getName(), loggerUtilityProvider);
        }
        // Detection runs once at class initialization, so changing the system property afterwards
        // has no effect.
        PROVIDER = detectProvider();
    }

    /**
     * The order is the named provider from the system property, then the last non-test provider,
     * then the last test provider, then the console provider; the result is never null.
     */
    private static LoggerUtilityProvider detectProvider() {
        LoggerUtilityProvider provider = useSystemPropertyDefinedProvider();
        if (provider == null) {
            provider = useLastLoadedProvider();
        }
        if (provider == null) {
            provider = new ConsoleLoggerUtilityProvider(); // fallback
        }
        return provider;
    }

    private static LoggerUtilityProvider useSystemPropertyDefinedProvider() {
        LoggerUtilityProvider provider = null;
        // A name that matches no loaded provider yields null here, and selection silently falls
        // through to the next step.
        String propertyValue = System.getProperty(LOGGER_UTILITY_NAME_PROPERTY_KEY);
        if (ValidationUtils.isStringNotNullAndNotEmpty(propertyValue)) {
            provider = PROVIDERS.get(propertyValue);
        }
        return provider;
    }

    private static LoggerUtilityProvider useLastLoadedProvider() {
        LoggerUtilityProvider provider = null;
        LoggerUtilityProvider testProvider = null;
        // Every entry is visited so that the final assignments keep the last provider of each
        // kind.
        for (Map.Entry<String, LoggerUtilityProvider> entry : PROVIDERS.entrySet()) {
            LoggerUtilityProvider value = entry.getValue();
            if (value.isForTestPurpose()) {
                testProvider = value;
            } else {
                provider = value;
            }
        }
        if (provider == null) { // none non test provider has been found
            provider = testProvider;
        }
        return provider;
    }

    @Override
    public LoggerUtility create(Class<?> loggedClass) {
        // Every logger comes from the single provider chosen at class load.
        return PROVIDER.create(loggedClass);
    }
}
