#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  1. copies every unpacked AAR's classes.jar (+ libs/*.jar) contents into target/classes
#     (so they are on the compile and test class path)
#  2. runs aapt once over src/main/res + every AAR's res -> target/resources.ap_
#     and R.java for the app package and for every AAR package (except android.support.transition)
#  3. makes the backend stand-in's TLS key (target/stubs-key.p12) and the trust store that
#     holds its certificate (target/stubs-trust.p12)
set -euo pipefail
BASE=$1; T=$2
AARS=$T/aars; CLASSES=$T/classes; GEN=$T/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
mkdir -p "$CLASSES" "$GEN" "$T/merged-assets"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# unzip each AAR copied by maven-dependency-plugin:copy-dependencies
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$AARS/$n" ] || [ "$a" -nt "$AARS/$n" ]; then rm -rf "$AARS/$n"; mkdir -p "$AARS/$n"; unzip -qo "$a" -d "$AARS/$n"; fi
done
S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$CLASSES"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  # androidx AARs (pulled in by Play services / Firebase 17+/20+) carry the same resources as their
  # support-library twins, with attr formats aapt reports as incompatible: use the support ones only.
  case "$pkg" in
    androidx.*) ;;
    *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi ;;
  esac
  case "$pkg" in
    android.support.transition) ;;   # hand-kept R.java in src/main/java
    *) PKGS+=("$pkg") ;;
  esac
done
rm -f "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$T/merged-assets/"; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.cyrazo.cleancity' | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
if [ ! -f "$T/stubs-trust.p12" ]; then
  rm -f "$T/stubs-key.p12" "$T/stubs.crt"
  keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext SAN=dns:backend.example,dns:api.example,dns:feedback-images.example,dns:graph.facebook.com \
    -storetype PKCS12 -keystore "$T/stubs-key.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias stubs -keystore "$T/stubs-key.p12" -storepass changeit -file "$T/stubs.crt"
  keytool -importcert -noprompt -alias stubs -file "$T/stubs.crt" -storetype PKCS12 \
    -keystore "$T/stubs-trust.p12" -storepass changeit
fi
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${S_ARGS[@]}" \
  -A "$T/merged-assets" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
