#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the support AARs that Maven copied to target/aar
# (their classes into target/classes, test-scope ones into target/test-classes) and runs aapt once
# to make every R.java and the resources APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1: folder of AARs, $2: classes folder, $3: folder of AARs to skip
    for aar in "$1"/*.aar; do
        name=$(basename "$aar" .aar)
        dir="$T/aar/unpacked/$name"
        [ -n "$3" ] && [ -f "$3/$name.aar" ] && continue
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir" && python3 -m zipfile -e "$aar" "$dir"
        fi
        [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aar/compile" "$T/classes" ""
unpack "$T/aar/test" "$T/test-classes" "$T/aar/compile"

# Skips aapt when no resource file was added, removed or changed since its last run.
stamp="$T/generated-sources/r/.stamp"
inputs="src/main/res src/main/assets src/main/AndroidManifest.xml"
list=$(find $inputs -type f 2>/dev/null | sort)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && [ -z "$(find $inputs -newer "$stamp" 2>/dev/null)" ]; then
    exit 0
fi

res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/compile/*.aar; do
    dir="$T/aar/unpacked/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" -J "$T/generated-sources/r" \
    --extra-packages "$extra" -F "$T/resources.ap_"
printf '%s' "$list" > "$stamp"
