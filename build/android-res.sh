#!/usr/bin/env bash
# Run by Maven in generate-sources (argument: the build directory). Unpacks the AARs that Maven
# copied: each classes.jar into the class output (the test AARs' into the test class output), and
# compiles the app's res/ with the AARs' res/ by Debian's aapt, which writes R.java for every
# package and the resource table that Robolectric reads through test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()

unpack() { # $1 AAR folder, $2 class output
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$target/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
main_res=("${res[@]}") main_packages=("${packages[@]}")
unpack "$target/aar/test" "$target/test-classes"

mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${main_res[@]}" -A "$base/src/main/assets" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${main_packages[*]}")" -I "$framework" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.rentetec.cashonhand
PROPS
