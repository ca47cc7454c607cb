#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path: this unpacks each AAR that
# copy-dependencies left in target/aar and extracts its classes into target/classes (test-only AARs
# into target/test-classes), then has Debian's aapt make R and target/resources.ap_, the resource
# apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar/x"
mkdir -p "$out/aar/x" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
packages=()

unpack() {  # $1 the AAR, $2 where its classes go
    local dir="$out/aar/x/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ "$2" = "$out/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$out"/aar/main/*.aar; do
    unpack "$aar" "$out/classes"
done
for aar in "$out"/aar/test/*.aar; do
    if [ ! -e "$out/aar/main/$(basename "$aar")" ]; then unpack "$aar" "$out/test-classes"; fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$out/resources.ap_"
