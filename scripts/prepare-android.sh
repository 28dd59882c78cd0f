#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/ (their classes onto the class path)
# and makes every R and the resource table with Debian's aapt.
# Arguments: project dir, build dir, framework-res.apk
set -euo pipefail
base=$1; target=$2; framework=$3
x=$target/aar-x
rm -rf "$x"; mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

unpack() { # aar, folder to put its classes in
  local d=$x/$(basename "$1" .aar)
  mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x "META-INF/*" >/dev/null 2>&1
  done
  return 0
}
for a in "$target"/aars/*.aar; do unpack "$a" "$target/classes"; done
for a in "$target"/aars-test/*.aar; do
  [ -f "$target/aars/$(basename "$a")" ] || unpack "$a" "$target/test-classes"
done

res=(-S "$base/src/main/res")
packages=com.sz.ads_lib:com.tencent.liteav.demo.play
for a in $(ls "$target"/aars/*.aar | sort); do
  d=$x/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$p
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  -J "$target/generated-sources/aapt" --extra-packages "$packages" \
  --output-text-symbols "$target" -F "$target/resources.ap_"
