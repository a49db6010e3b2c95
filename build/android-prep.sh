#!/bin/bash
# android-prep.sh <basedir> <builddir> <framework-res.apk> "<excludes>"
# 1. copies the sources (src/main/java, src/main/kotlin, stubs) into <builddir>/src, less the files of the
#    pom's exclude list (paths relative to their source root), for kotlinc and javac;
# 2. unzips each copied AAR once (dropping the format of re-declared android: attrs, which aapt v1 rejects);
# 3. puts the classes of the AARs under aars/main into target/classes, those only under aars/all into target/test-classes;
# 4. runs aapt over src/main/res and every AAR's res: R.java for the app and each library package, and resources.ap_.
set -euo pipefail
BASE=$1; T=$2; FW=$3; EXCLUDES=${4:-}
SRC=$T/src GEN=$T/generated-sources/r
rm -rf "$SRC"; mkdir -p "$SRC"
# the app's Kotlin classes of an earlier compile (kotlinc writes them to kotlin-classes, copied into classes)
rm -rf "$T/classes/META-INF/girl-wallpapers.kotlin_module" "$T/kotlin-classes"
EX=$T/excludes.txt; printf '%s\n' $EXCLUDES > "$EX"
for root in src/main/java src/main/kotlin stubs; do
  [ -d "$BASE/$root" ] || continue
  (cd "$BASE/$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | grep -vxF -f "$EX" || true) |
    (cd "$BASE/$root" && tar -cf - -T -) | tar -C "$SRC" -xf -
done

explode() {
  while IFS= read -r a; do
    if [ ! -d "$a.d" ] || [ "$a" -nt "$a.d" ]; then
      rm -rf "$a.d"; unzip -qo "$a" -d "$a.d"
      if [ -d "$a.d/res" ]; then
        find "$a.d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
          -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' {} +
      fi
    fi
  done < <(find "$1" -name '*.aar' | sort)
}
unz() { unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; }
extract() { # <aars-dir> <dest> [<skip-if-in-dir>]
  mkdir -p "$2"; [ -d "$1" ] || return 0
  while IFS= read -r d; do
    rel=${d#$1/}
    if [ -n "${3:-}" ] && [ -d "$3/$rel" ]; then continue; fi
    if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" "$2"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$2"; fi; done
  done < <(find "$1" -type d -name '*.aar.d' | sort)
}
STAMP=$T/aars/.extracted-classes
if [ ! -f "$STAMP" ] || [ -n "$(find "$T/aars" -name '*.aar' -newer "$STAMP" | head -1)" ] || [ ! -d "$T/classes/androidx" ]; then
  explode "$T/aars/main"; explode "$T/aars/all"
  extract "$T/aars/main" "$T/classes"
  extract "$T/aars/all" "$T/test-classes" "$T/aars/main"
  touch "$STAMP"
fi

RES_ARGS=(); PKGS=()
while IFS= read -r m; do
  d=$(dirname "$m")
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | sed 's/package="\(.*\)"/\1/')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); PKGS+=("$pkg"); fi
done < <(find "$T/aars/main" -path '*.aar.d/AndroidManifest.xml' | sort)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
