#!/usr/bin/env bash
# Called from the pom (maven-antrun-plugin <exec>, phase generate-sources):
#   aars-and-aapt.sh <basedir> <build dir> <framework-res.apk>
# 1. unpacks every AAR that maven-dependency-plugin listed (main-aars.txt = compile scope,
#    all-aars.txt = compile+test scope);
# 2. main AARs: classes.jar (+ libs/*.jar) -> target/classes  (so they are on the compile,
#    test and exec:java class paths), test-only AARs (androidx.test:monitor, ...) -> target/test-classes;
# 3. runs Debian's aapt (v1) over app res + every main AAR's res (app first = highest priority),
#    writing R.java for the app package and every library package, and target/resources.ap_
#    (resources.arsc + binary manifest + res + assets) for Robolectric.
set -euo pipefail
exec </dev/null   # never touch Maven's stdin
BASE=$1
TARGET=$2
FRAMEWORK_RES=$3
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

read_list() { tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d'; }
mapfile -t MAIN < <(read_list "$AARS/main-aars.txt")
mapfile -t ALL < <(read_list "$AARS/all-aars.txt")

# ---- cheap up-to-date check: skip everything if no input changed since the last run ----
STAMP=$AARS/inputs.md5
HASH=$( { cat "$AARS/main-aars.txt" "$AARS/all-aars.txt" "$0";
          { find "$APP_RES" "$APP_ASSETS" "$MANIFEST" -type f -printf '%p %T@ %s\n' 2>/dev/null || true; } | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$HASH" ] && [ -f "$APK" ] && [ -d "$GEN" ] \
   && [ -f "$TARGET/classes/.aar-classes" ]; then
  echo "[aars-and-aapt] up to date"
  exit 0
fi

mkdir -p "$TARGET/classes" "$TARGET/test-classes"
is_main() { local x; for x in "${MAIN[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

RES_ARGS=()
PKGS=(com.personal.baseutils)
i=0
for aar in "${ALL[@]}"; do
  i=$((i + 1))
  # numbered: android.arch.core:runtime and android.arch.lifecycle:runtime are both runtime-1.1.1.aar
  dir=$AARS/$(printf '%02d' "$i")-$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if is_main "$aar"; then dest=$TARGET/classes; else dest=$TARGET/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if is_main "$aar"; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
    fi
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    # one R per package (support-vector-drawable and animated-vector-drawable share one)
    if [ -n "$pkg" ] && [[ " ${PKGS[*]:-} " != *" $pkg "* ]]; then PKGS+=("$pkg"); fi
  fi
done
touch "$TARGET/classes/.aar-classes"

rm -rf "$GEN"; mkdir -p "$GEN"
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
echo "[aars-and-aapt] ${#ALL[@]} AARs (${#MAIN[@]} main); R packages: $EXTRA"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$APK"
echo "$HASH" > "$STAMP"
echo "[aars-and-aapt] wrote $APK and $(find "$GEN" -name R.java | wc -l) R.java files"
