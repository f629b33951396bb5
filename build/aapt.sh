#!/usr/bin/env bash
# Unpacks the support libraries' AARs, runs aapt over the app's and their resources (R and the
# resource table for Robolectric), and puts the AARs' classes on the class paths.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-x" && mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for kind in aar aar-test; do
  for a in "$t/$kind"/*.aar; do
    [ -e "$a" ] || continue
    [ "$kind" = aar-test ] && [ -e "$t/aar/$(basename "$a")" ] && continue
    d="$t/aar-x/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      if [ "$kind" = aar ]; then (cd "$t/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
      else (cd "$t/test-classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*' || [ $? = 11 ]); fi
    fi
    if [ "$kind" = aar ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.teldelix.sportsmanager
P
