#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml); all paths come from the environment.
#  1. unpack each AAR that maven-dependency-plugin copied to $AAR_FILES
#  2. aapt (v1): R.java for $APP_PACKAGE and every AAR's package + the resource apk for Robolectric
#  3. the AARs' classes.jar (and libs/*.jar) -> $CLASSES_DIR, so javac and surefire see them
#  4. gcc: the JNI stand-ins in stubs/native/<name>.c -> $NATIVE_DIR/lib<name>.so
set -euo pipefail
: "${BASEDIR:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${CLASSES_DIR:?}" "${OUT_DIR:?}" "${NATIVE_DIR:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAIN=$BASEDIR/src/main

# Debian's aapt (v1) and the API-29 framework-res.apk it links against; a new machine lacks both
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-prebuild: installing aapt and android-framework-res" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res >/dev/null
  else
    echo "android-prebuild: run: apt-get install -y aapt android-framework-res" >&2
    exit 1
  fi
fi

# 1. unpack every AAR into its own folder (they all contain classes.jar, res/, AndroidManifest.xml)
mkdir -p "$AAR_DIR"
shopt -s nullglob
for aar in "$AAR_FILES"/*.aar; do
  d=$AAR_DIR/$(basename "$aar" .aar)
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
  fi
done

# 2. aapt: app res first (first -S wins), then each AAR's res as an overlay
res_args=(-S "$MAIN/res")
asset_args=()
[ -d "$MAIN/assets" ] && asset_args+=(-A "$MAIN/assets")
packages=()
for d in "$AAR_DIR"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # an R class for each AAR package, unless its R.txt is empty (then its code uses no R field)
  [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ] && continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && packages+=("$p")
done
# custom.text.res: the R of a small resource module that view/XTextView and view/XEditText name
packages+=(custom.text.res)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)

rm -rf "$GEN_DIR" && mkdir -p "$GEN_DIR"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN_DIR" --extra-packages "$extra" \
  -F "$OUT_DIR/resources.ap_"

# 3. the AARs' classes (R classes are not in them: aapt wrote those above)
mkdir -p "$CLASSES_DIR"
for j in "$AAR_DIR"/*/classes.jar "$AAR_DIR"/*/libs/*.jar; do
  unzip -q -o "$j" -d "$CLASSES_DIR"
done

# 4. JNI stand-ins (surefire and the start command run with -Djava.library.path=$NATIVE_DIR)
if compgen -G "$BASEDIR/stubs/native/*.c" >/dev/null; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  mkdir -p "$NATIVE_DIR"
  for c in "$BASEDIR"/stubs/native/*.c; do
    gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$NATIVE_DIR/lib$(basename "$c" .c).so" "$c"
  done
fi
