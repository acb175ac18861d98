#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aars: its classes go into target/classes, its
# assets into target/assets, and aapt makes R for the app and for each library's package.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/assets" "$t/generated-sources/r"
res=() pkgs=com.cjj
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$pkgs" -F "$t/resources.ap_"
