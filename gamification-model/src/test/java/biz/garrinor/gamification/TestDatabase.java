package biz.garrinor.gamification;

import biz.garrinor.gamification.entity.Game;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.virtualmoney.entity.VirtualWalletType;
import biz.garrinor.virtualmoney.model.VirtualWalletTypeProvider;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/**
 * Seeds the test database with parameterised SQL, for rows that no provider creates.
 */
public final class TestDatabase {

	private TestDatabase() {
	}

	/**
	 * Runs one statement and returns the generated numeric id, or 0 when none.
	 */
	public static long insert(String sql, Object... values) {
		// the factory creates the schema before the first unit opens
		new DataProviderFactory().make("gamificationProviders", Game.class);
		try (InputStream in = TestDatabase.class.getResourceAsStream("/database.properties")) {
			Properties settings = new Properties();
			settings.load(in);
			try (Connection connection = DriverManager.getConnection(settings.getProperty("javax.persistence.jdbc.url"),
					settings.getProperty("javax.persistence.jdbc.user"), settings.getProperty("javax.persistence.jdbc.password"));
					PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
				for (int i = 0; i < values.length; i++) {
					statement.setObject(i + 1, values[i]);
				}
				statement.executeUpdate();
				ResultSet keys = statement.getGeneratedKeys();
				Object key = keys.next() ? keys.getObject(1) : null;
				return key instanceof Number ? ((Number) key).longValue() : 0;
			}
		} catch (Exception e) {
			throw new IllegalStateException("can't run " + sql, e);
		}
	}

	/**
	 * The id of the wallet type with this code, added when absent.
	 */
	public static long walletType(String code) {
		VirtualWalletTypeProvider types = (VirtualWalletTypeProvider) new DataProviderFactory().make("virtualmoneyProviders",
				VirtualWalletType.class);
		if (types.getByCode(code) == null) {
			insert("INSERT INTO VirtualWalletType (code, description) VALUES (?, ?)", code, code);
		}
		return types.getByCode(code).getVirtualWalletTypeId();
	}
}
