// Stand-in for the app's wallpaper server (not to be had): not the real server. Its data set:
// placeholder wallpapers (solid-colour pictures and one short solid-colour video), a few named ones
// and more made for each country, gender and theme, with their names, categories, hashtags,
// genders and countries.
package app.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class ServerData {
    static final String APP_PACKAGE = "com.dordario.girl.wallpapers";
    static final String LATEST_VERSION = "1";
    static final String COUPLE_TAG = "couple";
    static final String DEFAULT_LANG = "en_US";
    static final int WIDTH = 90;
    static final int HEIGHT = 160;

    static final class Item {
        final String id;
        final String name;
        final String category;
        final List<String> tags;
        final String gender;
        final String country;
        final int color;
        final boolean video;

        Item(String id, String name, String category, String tags, String gender, String country, int color, boolean video) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.tags = Arrays.asList(tags.split(","));
            this.gender = gender;
            this.country = country;
            this.color = color;
            this.video = video;
        }

        /** The file name the app asks for under wallstorage/ or videowalls/. */
        String file() {
            return name.toLowerCase(Locale.ENGLISH).replace(' ', '_') + (video ? ".mp4" : ".jpg");
        }
    }

    /** The named wallpapers other code and tests refer to; the generated ones (see the static block) follow them. */
    static final List<Item> ITEMS = new ArrayList<>(Arrays.asList(
            new Item("w1", "Red Dawn", "nature", "sunset,red,sky", "female", "VN", 0xC62828, false),
            new Item("w2", "Blue Sea", "nature", "sea,blue,summer", "female", "VN", 0x1565C0, false),
            new Item("w3", "Green Leaf", "nature", "leaf,green,spring", "both", "US", 0x2E7D32, false),
            new Item("w4", "Pink Rose", "flowers", "rose,pink,couple", "female", "US", 0xAD1457, false),
            new Item("w5", "Gold Sand", "summer", "beach,summer,sunset", "male", "VN", 0xF9A825, false),
            new Item("w6", "Night City", "city", "city,night,blue", "male", "US", 0x263238, false),
            new Item("w7", "Purple Sky", "sky", "sky,purple,couple", "both", "DE", 0x6A1B9A, false),
            new Item("w8", "Orange Fox", "animals", "fox,orange,autumn", "female", "DE", 0xEF6C00, false),
            new Item("v1", "Teal Wave", "video", "sea,wave,blue", "both", "VN", 0x00897B, true),
            new Item("v2", "Red Flame", "video", "fire,red,night", "female", "US", 0xD84315, true)));

    static final String[] COUNTRIES = {"VN", "US", "DE"};
    static final String[] GENDERS = {"female", "male", "both"};
    /** category, its hashtags, colour: the generated images' themes ("video" is the videos' category). */
    static final String[][] THEMES = {
            {"nature", "leaf,green,sunset,sea", "2E7D32"},
            {"flowers", "rose,pink,couple,spring", "AD1457"},
            {"summer", "beach,summer,sea,sunset", "F9A825"},
            {"city", "city,night,blue", "263238"},
            {"sky", "sky,purple,couple,red", "6A1B9A"},
            {"animals", "fox,orange,autumn", "EF6C00"},
            {"video", "sea,wave,blue,fire,red,night", "00897B"}};
    /** Wallpapers made for each country, gender and theme, each with two of its theme's hashtags. */
    static final int PER_THEME = 4;

    static {
        for (String country : COUNTRIES) {
            for (String gender : GENDERS) {
                for (String[] theme : THEMES) {
                    String[] tags = theme[1].split(",");
                    int color = Integer.parseInt(theme[2], 16);
                    for (int i = 0; i < PER_THEME; i++) {
                        String name = Character.toUpperCase(theme[0].charAt(0)) + theme[0].substring(1) + " " + country + " " + gender + " " + (i + 1);
                        // Another shade with each number, so that neighbours in the grid differ.
                        int shade = color + 0x141414 * i;
                        ITEMS.add(new Item(name.toLowerCase(Locale.ENGLISH).replace(' ', '-'), name, theme[0],
                                tags[i % tags.length] + "," + tags[(i + 1) % tags.length], gender, country, shade, theme[0].equals("video")));
                    }
                }
            }
        }
    }

    /** name, package, icon colour (hex). */
    static final List<String[]> MORE_APPS = Arrays.asList(
            new String[]{"Sky Clock", "com.example.skyclock", "0277BD"},
            new String[]{"Leaf Notes", "com.example.leafnotes", "558B2F"});

    /** day offset from today, time ("" = whole day), title, text, hashtag. */
    static final List<String[]> NOTIFICATIONS = Arrays.asList(
            new String[]{"0", "20:00", "New sunsets", "Fresh sunset wallpapers are in", "sunset"},
            new String[]{"1", "", "Weekend couples", "Wallpapers for two", COUPLE_TAG},
            new String[]{"3", "09:30", "Sea week", "Blue sea wallpapers", "sea"});

    private ServerData() {
    }

    /** A solid-colour PNG (RGB, 8 bit) of the given size. */
    static byte[] png(int rgb, int width, int height) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(row);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                packed.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The short video: one second of one solid teal colour (H.264 MP4, 90x160), the same file for every video item. */
    static byte[] video() {
        return Base64.getDecoder().decode(VIDEO);
    }

    private static final String VIDEO = "AAAAIGZ0eXBpc29tAAACAGlzb21pc28yYXZjMW1wNDEAAAN6bW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAAA+gAAQAAAQAA" +
            "AAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAA" +
            "AqR0cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAAA+gAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAA" +
            "AAAAAAAAAAAAAABAAAAAAFoAAACgAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAAPoAAAQAAABAAAAAAIcbWRpYQAAACBtZGhk" +
            "AAAAAAAAAAAAAAAAAAAoAAAAKABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRlb0hhbmRsZXIAAAABx21p" +
            "bmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAAAYdzdGJsAAAAw3N0c2QA" +
            "AAAAAAAAAQAAALNhdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAAFoAoABIAAAASAAAAAAAAAABFUxhdmM1OS4zNy4xMDAgbGli" +
            "eDI2NAAAAAAAAAAAAAAAGP//AAAAOWF2Y0MBZAAM/+EAG2dkAAyscgRGFeTwEQAAAwABAAADAAoPFCmEYAEAB2joQ4OSyLD9+PgA" +
            "AAAAEHBhc3AAAAABAAAAAQAAABRidHJ0AAAAAAAAGMAAABjAAAAAGHN0dHMAAAAAAAAAAQAAAAUAAAgAAAAAFHN0c3MAAAAAAAAA" +
            "AQAAAAEAAAA4Y3R0cwAAAAAAAAAFAAAAAQAAEAAAAAABAAAoAAAAAAEAABAAAAAAAQAAAAAAAAABAAAIAAAAABxzdHNjAAAAAAAA" +
            "AAEAAAABAAAABQAAAAEAAAAoc3RzegAAAAAAAAAAAAAABQAAAuMAAAAOAAAADQAAAA0AAAANAAAAFHN0Y28AAAAAAAAAAQAAA6oA" +
            "AABidWR0YQAAAFptZXRhAAAAAAAAACFoZGxyAAAAAAAAAABtZGlyYXBwbAAAAAAAAAAAAAAAAC1pbHN0AAAAJal0b28AAAAdZGF0" +
            "YQAAAAEAAAAATGF2ZjU5LjI3LjEwMAAAAAhmcmVlAAADIG1kYXQAAAKvBgX//6vcRem95tlIt5Ys2CDZI+7veDI2NCAtIGNvcmUg" +
            "MTY0IHIzMDk1IGJhZWU0MDAgLSBILjI2NC9NUEVHLTQgQVZDIGNvZGVjIC0gQ29weWxlZnQgMjAwMy0yMDIyIC0gaHR0cDovL3d3" +
            "dy52aWRlb2xhbi5vcmcveDI2NC5odG1sIC0gb3B0aW9uczogY2FiYWM9MSByZWY9MTYgZGVibG9jaz0xOjA6MCBhbmFseXNlPTB4" +
            "MzoweDEzMyBtZT11bWggc3VibWU9MTAgcHN5PTEgcHN5X3JkPTEuMDA6MC4wMCBtaXhlZF9yZWY9MSBtZV9yYW5nZT0yNCBjaHJv" +
            "bWFfbWU9MSB0cmVsbGlzPTIgOHg4ZGN0PTEgY3FtPTAgZGVhZHpvbmU9MjEsMTEgZmFzdF9wc2tpcD0xIGNocm9tYV9xcF9vZmZz" +
            "ZXQ9LTIgdGhyZWFkcz0zIGxvb2thaGVhZF90aHJlYWRzPTEgc2xpY2VkX3RocmVhZHM9MCBucj0wIGRlY2ltYXRlPTEgaW50ZXJs" +
            "YWNlZD0wIGJsdXJheV9jb21wYXQ9MCBjb25zdHJhaW5lZF9pbnRyYT0wIGJmcmFtZXM9OCBiX3B5cmFtaWQ9MiBiX2FkYXB0PTIg" +
            "Yl9iaWFzPTAgZGlyZWN0PTMgd2VpZ2h0Yj0xIG9wZW5fZ29wPTAgd2VpZ2h0cD0yIGtleWludD0yNTAga2V5aW50X21pbj01IHNj" +
            "ZW5lY3V0PTQwIGludHJhX3JlZnJlc2g9MCByY19sb29rYWhlYWQ9NjAgcmM9Y3JmIG1idHJlZT0xIGNyZj00MC4wIHFjb21wPTAu" +
            "NjAgcXBtaW49MCBxcG1heD02OSBxcHN0ZXA9NCBpcF9yYXRpbz0xLjQwIGFxPTE6MS4wMACAAAAALGWIgQACX/47s8CjKISZcwRL" +
            "WEaqLvdjErKxZrUMR2awPFCUWWAVgViJMo7hAAAACkGaCI2If/8ACNgAAAAJQZ4QRxBD/w2JAAAACQGeGCaIf/8OqAAAAAkBnhht" +
            "SH//Dqk=";
}
