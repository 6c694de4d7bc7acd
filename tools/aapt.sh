#!/bin/bash
# usage: aapt.sh <basedir> <android-jar-or-framework-res.apk for -I>
# inputs : target/aar/<one dir per unpacked AAR>, src/main/{AndroidManifest.xml,res,assets}
# outputs: target/generated-sources/r (R.java for app + every AAR package),
#          target/resources.ap_ (binary resources), target/classes (AAR classes.jar + libs/*.jar unpacked),
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$1; inc=$2
t=$base/target; gen=$t/generated-sources/r
rm -rf "$gen" "$t/aar"; mkdir -p "$gen" "$t/classes" "$t/aar"
for f in "$t"/aar-files/*.aar; do n=$(basename "$f" .aar); mkdir -p "$t/aar/$n"; unzip -qo "$f" -d "$t/aar/$n"; done
S=(-S "$base/src/main/res"); pkgs=()
for d in "$t"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); pkgs+=("$p"); fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
done
python3 "$base/tools/fixres.py" "$t"/aar/*/res
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
A=(); [ -d "$base/src/main/assets" ] && A=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" -I "$inc" \
  --extra-packages "$extra" -J "$gen" -F "$t/resources.ap_"
# test-only AARs (androidx.test:monitor, espresso-idling-resource from robolectric): classes into test-classes
mkdir -p "$t/test-classes"
for f in "$t"/test-aar-files/*.aar; do
  [ -f "$f" ] || continue; [ -f "$t/aar-files/$(basename "$f")" ] && continue
  unzip -p "$f" classes.jar > "$t/tmp-classes.jar" && unzip -qo "$t/tmp-classes.jar" -d "$t/test-classes"
done; rm -f "$t/tmp-classes.jar"
cfg=$t/test-classes/com/android/tools; mkdir -p "$cfg"
{ echo "android_resource_apk=$t/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=com.raltetro"; } > "$cfg/test_config.properties"
echo "aapt: ${#pkgs[@]} library packages, $(find "$gen" -name R.java | wc -l) R.java files"
