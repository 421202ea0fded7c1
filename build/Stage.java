// Stages the part of src/main/java that is in the build (run by the JDK's source launcher):
//   java build/Stage.java SRC LISTS_DIR OUT
// Every line of LISTS_DIR/*.txt is a glob relative to SRC (e.g. net/cyritro/libuniversiacore/*.java,
// es/seldatro/android/commons/**); '#' starts a comment; a line starting with '!' excludes what it
// matches. OUT is emptied, then each matching file is copied there with its path and time kept.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Stage {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), lists = Paths.get(args[1]), out = Paths.get(args[2]);
        List<PathMatcher> inc = new ArrayList<>(), exc = new ArrayList<>();
        try (Stream<Path> s = Files.list(lists)) {
            for (Path l : s.filter(f -> f.toString().endsWith(".txt")).sorted().collect(Collectors.toList())) {
                for (String line : Files.readAllLines(l)) {
                    line = line.replaceAll("#.*", "").trim();
                    if (line.isEmpty()) continue;
                    boolean not = line.startsWith("!");
                    PathMatcher m = FileSystems.getDefault().getPathMatcher("glob:" + (not ? line.substring(1).trim() : line));
                    (not ? exc : inc).add(m);
                }
            }
        }
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                if (inc.stream().noneMatch(m -> m.matches(rel)) || exc.stream().anyMatch(m -> m.matches(rel))) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.COPY_ATTRIBUTES);
                n++;
            }
        }
        Files.createDirectories(out);
        System.out.println("[Stage] " + n + " source files staged to " + out);
    }
}
