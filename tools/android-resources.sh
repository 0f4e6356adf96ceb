#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, compiles the app's and the
# libraries' resources with aapt into R classes and a resource APK, and tells Robolectric where they are.
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar-x" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
resdirs=(-S "$ROOT/src/main/res")
packages=com.misanix.thememe
for aar in "$B"/aars/*.aar; do
  d="$B/aar-x/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # aapt v1 does not take aapt2's <id name="x"/>.
    if [ -d "$d/res" ]; then
      grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' || true
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$B/classes"
    done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" -M "$ROOT/src/main/AndroidManifest.xml" \
  "${resdirs[@]}" -J "$B/generated-sources/r" -F "$B/resources.apk" --extra-packages "$packages"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.apk
android_custom_package=com.misanix.gifs.memes
PROPS
