// Stand-in for Minecraft's ServerRecipeManager (not the game's code): lists the recipe files the classpath's data folders hold (folders, not jars: the stand-in runs from classes).
package net.minecraft;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

public class class_1863 {
    private static final class_5321<class_2378<String>> RECIPE = class_5321.method_29180(class_2960.method_60656("recipe"));
    private List<class_8786<?>> recipes;

    public Collection<class_8786<?>> method_8126() {
        // The list is built once on first call and never reloaded, while Minecraft reloads recipes
        // whenever data packs reload.
        if (recipes == null) recipes = load();
        return recipes;
    }

    private static List<class_8786<?>> load() {
        List<class_8786<?>> found = new ArrayList<>();
        try {
            Enumeration<URL> roots = class_1863.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                        for (Path f : (Iterable<Path>) files::iterator) {
                            Path rel = Path.of(root.toURI()).relativize(f);
                            if (rel.getNameCount() >= 3 && rel.getName(1).toString().equals("recipe") && f.toString().endsWith(".json")) {
                                add(found, rel.toString().replace('\\', '/'), Files.readString(f));
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not list recipes", e);
        }
        return found;
    }

    /** path is namespace/recipe/name.json */
    private static void add(List<class_8786<?>> found, String path, String json) {
        int slash = path.indexOf('/');
        String name = path.substring(path.indexOf("recipe/") + 7, path.length() - 5);
        class_2960 id = class_2960.method_60655(path.substring(0, slash), name);
        // The entry holds the raw JSON text; Minecraft parses each file into a recipe and skips
        // files that fail to parse.
        found.add(new class_8786<>(class_5321.method_29179(RECIPE, id), json));
    }
}
