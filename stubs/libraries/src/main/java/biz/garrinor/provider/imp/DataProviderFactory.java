package biz.garrinor.provider.imp;

import biz.garrinor.provider.core.ProviderCoreException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Stand-in for the maker's provider library: makes the provider registered for an entity in the
 * classpath configuration named providersName + ".properties", whose "persistence-unit" names
 * the unit. The database settings are read from database.properties; a system property of the
 * same name overrides one. Before the first unit is opened the schema scripts run in the order
 * that "schema.scripts" lists them; a script missing from the classpath is left out.
 */
public class DataProviderFactory {

	private static final Map<String, Properties> CONFIGURATIONS = new HashMap<>();
	private static final Map<String, EntityManagerFactory> UNITS = new HashMap<>();

	public Object make(String providersName, Class<?> entity) {
		Properties configuration = load(providersName + ".properties");
		String providerClass = configuration.getProperty(entity.getName());
		if (providerClass == null) {
			throw new ProviderCoreException("no provider for " + entity.getName() + " in " + providersName, null);
		}
		EntityManagerFactory unit = unit(configuration.getProperty("persistence-unit"));
		try {
			return Class.forName(providerClass).getConstructor(EntityManagerFactory.class).newInstance(unit);
		} catch (ReflectiveOperationException e) {
			throw new ProviderCoreException("can't make " + providerClass, e);
		}
	}

	private static synchronized EntityManagerFactory unit(String name) {
		EntityManagerFactory unit = UNITS.get(name);
		if (unit == null) {
			Properties settings = new Properties();
			settings.putAll(load("database.properties"));
			settings.stringPropertyNames().forEach(key -> settings.setProperty(key, System.getProperty(key, settings.getProperty(key))));
			if (UNITS.isEmpty()) {
				createSchema(settings);
			}
			unit = Persistence.createEntityManagerFactory(name, settings);
			UNITS.put(name, unit);
		}
		return unit;
	}

	private static void createSchema(Properties settings) {
		try (Connection connection = DriverManager.getConnection(settings.getProperty("javax.persistence.jdbc.url"),
				settings.getProperty("javax.persistence.jdbc.user"), settings.getProperty("javax.persistence.jdbc.password"))) {
			for (String script : settings.getProperty("schema.scripts").split(",")) {
				if (DataProviderFactory.class.getResource("/" + script) != null) {
					try (PreparedStatement statement = connection.prepareStatement("RUNSCRIPT FROM ?")) {
						statement.setString(1, "classpath:/" + script);
						statement.execute();
					}
				}
			}
		} catch (SQLException e) {
			throw new ProviderCoreException("can't create the schema", e);
		}
	}

	private static synchronized Properties load(String resource) {
		Properties properties = CONFIGURATIONS.get(resource);
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = DataProviderFactory.class.getResourceAsStream("/" + resource)) {
				if (in == null) {
					throw new ProviderCoreException(resource + " is not on the classpath", null);
				}
				properties.load(in);
			} catch (IOException e) {
				throw new ProviderCoreException("can't read " + resource, e);
			}
			CONFIGURATIONS.put(resource, properties);
		}
		return properties;
	}
}
