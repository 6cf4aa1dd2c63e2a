package garrera.view.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * The texts of the program, and the configuration: the user's values, kept in a properties file in
 * the user's home folder, over the defaults of the program.
 */
public final class Configuration {

    /** The user's properties file, in user.home. */
    private static final String USER_FILE_NAME = ".garrera.properties";

    /** The single instance. */
    private static Configuration instance;

    /** The texts shown by the program. */
    private final Properties texts = load("texts.properties");

    /** The default value of each configuration key. */
    private final Properties defaults = load("defaults.properties");

    /** The user's file. */
    private final File userFile = new File(System.getProperty("user.home"), USER_FILE_NAME);

    /** The user's values. */
    private final Properties user = new Properties();

    /**
     * Reads the user's file when there is one.
     */
    private Configuration() {
        if (userFile.isFile()) {
            try (InputStream in = new FileInputStream(userFile)) {
                user.load(in);
            } catch (final IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * @return The configuration.
     */
    public static synchronized Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    /**
     * Loads a properties resource of the program.
     *
     * @param name The resource's name beside the package garrera.
     * @return Its properties.
     */
    private static Properties load(final String name) {
        final Properties properties = new Properties();
        try (InputStream in = Configuration.class.getResourceAsStream("/garrera/" + name)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    /**
     * @param key The text's key.
     * @return The text, or the key itself when there is no such text.
     */
    public String getText(final String key) {
        return texts.getProperty(key, key);
    }

    /**
     * @param key The configuration key.
     * @return The user's value, else the default one.
     */
    public synchronized String getString(final String key) {
        return user.getProperty(key, defaults.getProperty(key));
    }

    /**
     * @param key The configuration key.
     * @return The value as an integer.
     */
    public int getInt(final String key) {
        return Integer.parseInt(getString(key).trim());
    }

    /**
     * @param key The configuration key.
     * @return The default value.
     */
    public String getDefault(final String key) {
        return defaults.getProperty(key);
    }

    /**
     * @return Every configuration key, sorted.
     */
    public Set<String> getKeys() {
        return new TreeSet<>(defaults.stringPropertyNames());
    }

    /**
     * Sets the user's value and writes the user's file at once.
     *
     * @param key   The configuration key.
     * @param value The new value.
     */
    public synchronized void putRealTimeconfiguration(final String key, final String value) {
        user.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(userFile)) {
            user.store(out, "garrera");
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
