package biz.garrinor.common.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's common library: the properties of every *.properties file in a
 * folder, read once per folder.
 */
public class CachedPropertyProvider {

	private static final Map<String, Properties> FOLDERS = new ConcurrentHashMap<>();

	public Properties findMany(String folder) {
		return FOLDERS.computeIfAbsent(folder, CachedPropertyProvider::read);
	}

	private static Properties read(String folder) {
		Properties properties = new Properties();
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(folder), "*.properties")) {
			for (Path file : files) {
				try (InputStream in = Files.newInputStream(file)) {
					properties.load(in);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("can't read properties in " + folder, e);
		}
		return properties;
	}
}
