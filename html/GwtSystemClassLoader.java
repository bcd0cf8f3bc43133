import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

/**
 * Build tool of html/build, not part of any game: the system class loader under which the GWT
 * 2.6.1 compiler runs on JDK 9 and later. That compiler wants the system class loader to be a
 * URLClassLoader over its classpath, and finds the JRE's class names by opening the jar that
 * java/lang/Object.class comes from; on these JDKs there is no such jar, so this loader answers
 * with one it writes once, holding an empty entry for each class of the JRE's modules.
 */
public class GwtSystemClassLoader extends URLClassLoader {

	private static final String OBJECT = "java/lang/Object.class";

	private URL index;

	public GwtSystemClassLoader(ClassLoader parent) throws MalformedURLException {
		super(classPath(), parent);
	}

	private static URL[] classPath() throws MalformedURLException {
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[entries.length];
		for (int i = 0; i < entries.length; i++) {
			urls[i] = new File(entries[i]).toURI().toURL();
		}
		return urls;
	}

	@Override
	public URL getResource(String name) {
		return OBJECT.equals(name) ? index() : super.getResource(name);
	}

	private synchronized URL index() {
		try {
			if (index == null) {
				File jar = new File(System.getProperty("java.io.tmpdir"), "gwt-jre-index-" + System.getProperty("java.version") + ".jar");
				if (!jar.exists()) {
					writeIndex(jar);
				}
				index = new URL("jar:" + jar.toURI() + "!/" + OBJECT);
			}
			return index;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void writeIndex(File jar) throws IOException {
		File partial = new File(jar.getPath() + ".part");
		FileSystem jrt = FileSystems.getFileSystem(URI.create("jrt:/"));
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(partial.toPath()));
				Stream<Path> modules = Files.list(jrt.getPath("/modules"))) {
			for (Iterator<Path> module = modules.iterator(); module.hasNext();) {
				Path root = module.next();
				try (Stream<Path> files = Files.walk(root)) {
					for (Iterator<Path> file = files.iterator(); file.hasNext();) {
						String name = root.relativize(file.next()).toString();
						if (name.endsWith(".class") && !name.equals("module-info.class")) {
							out.putNextEntry(new JarEntry(name));
							out.closeEntry();
						}
					}
				}
			}
		}
		Files.move(partial.toPath(), jar.toPath());
	}
}
