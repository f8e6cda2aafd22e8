#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R with Debian's aapt.
# Called by the pom (antrun, generate-sources) with the build directory as its argument.
set -euo pipefail
target=${1:-target}
aars=$target/aar-files
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"
packages="cn.bratatro.sdk.component"
resdirs=()
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$aars/unpacked/$scope/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$aars/classes-$scope" || [ $? -eq 11 ]; fi
      done
    fi
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  done
done
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  [ -d "$aars/classes-$scope" ] && cp -r "$aars/classes-$scope/." "$out/"
done
own=(-S src/main/res)
if [ -d stubs/res ]; then
  own+=(-S stubs/res)
  for p in $(cat stubs/res-packages 2>/dev/null); do packages="$packages:$p"; done
fi
mkdir -p "$target/test-classes/com/android/tools"
abs=$(cd "$target" && pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.brilavik.android.app\n' \
  "$abs/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${own[@]}" "${resdirs[@]}" --extra-packages "$packages" \
  -A src/main/assets -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
# the project keeps its own Manifest class; aapt writes one too once the manifest declares a permission
rm -f "$target/generated-sources/aapt/com/brilavik/android/app/Manifest.java"
