#!/usr/bin/env bash
# Unpacks the aars that Maven copied to $1/aar/ (classes.jar into the classes), then writes R for
# the app and every library package, and the resource file that Robolectric reads.
# $1: the build folder; $2: framework-res.apk
set -eu
target=$(realpath "$1") framework=$2
cd "$(dirname "$0")/.."
args=() packages=()
mkdir -p "$target/classes" "$target/generated-sources/r"
for file in "$target"/aar/*/*.aar; do
  aar="$target/aars/$(basename "$file" .aar)"
  mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  (cd "$target/classes" && jar xf "$aar/classes.jar" && rm -rf META-INF)
  case "$file" in */with-res/*) ;; *) continue ;; esac
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
