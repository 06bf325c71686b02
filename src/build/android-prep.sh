#!/bin/bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied the AARs:
#  1. unpack each AAR into target/aars/<name>/ (Maven's unpack goals have no 'aar' archiver)
#  2. extract the AARs' classes.jar (and libs/*.jar) into target/classes (test AARs: test-classes)
#  3. aapt: R.java for the app, its extra packages and every AAR package with resources, plus target/app.ap_
#  4. write the Robolectric test config (com/android/tools/test_config.properties)
set -euo pipefail
BASE="$1"; BUILD="$2"
unpack() { # $1 = dir of *.aar, $2 = where AARs go, $3 = where their classes go
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; rm -rf "$d"; mkdir -p "$d"
    # unzip exits 11 when a listed pattern has no match (e.g. no res/ in this AAR): not an error
    unzip -qq -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*' -d "$3" >/dev/null 2>&1 || [ $? -eq 11 ]; fi
    done
  done
}
unpack "$BUILD/aar-files/main" "$BUILD/aars" "$BUILD/classes"
unpack "$BUILD/aar-files/test" "$BUILD/test-aars" "$BUILD/test-classes"

OUT_J="$BUILD/generated-sources/aapt"
rm -rf "$OUT_J"; mkdir -p "$OUT_J"
args=(package -f -m --auto-add-overlay
      -M "$BASE/src/main/AndroidManifest.xml"
      -I /usr/share/android-framework-res/framework-res.apk
      -J "$OUT_J"
      -F "$BUILD/app.ap_"
      -S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
extra=(com.valrabex.lib com.valrabex.BanTang)
for aar in "$BUILD"/aars/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    args+=(-S "${aar%/}/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
aapt "${args[@]}"

mkdir -p "$BUILD/test-classes/com/android/tools"
# The manifest as text too: Robolectric registers the manifest's receivers from it.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$BUILD/app.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$BUILD/test-classes/com/android/tools/test_config.properties"
