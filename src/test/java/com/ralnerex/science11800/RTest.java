/*
 * Reflects over every static int constant in R's nested classes and checks three things. Each id's
 * top byte is 0x7f. Each nested class owns exactly one type byte. No id repeats.
 */
package com.ralnerex.science11800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeByteEachAndNoTwoEqual() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // getInt(null) only reads static int fields; any other field throws and fails the
                // test.
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                // For example, 0x7f0801e6 yields type byte 0x08.
                int typeByte = (id >> 16) & 0xff;
                // computeIfAbsent returns whichever class first claimed this byte, so two classes
                // sharing a byte fail here.
                assertEquals(name, type.getSimpleName(),
                        typeOwners.computeIfAbsent(typeByte, b -> type.getSimpleName()));
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
        // A class spread over two type bytes would add an extra map entry and break this equality.
        assertEquals(R.class.getDeclaredClasses().length, typeOwners.size());
        assertEquals(0x7f0801e6, R.id.webview);
    }
}
